/*
 * Shows one story as a page with a photo, a title and a badge, plus a progress bar that fills from
 * 0 to 100 over five seconds. The story travels in the fragment's arguments: newInstance stores
 * it, and onCreateView injects the views, reads the story back and renders it. onCreateView then
 * wires a click to open the story's detail screen and any touch to restart the bar. The bar also
 * restarts on each resume, and clock holds the running animator so that a restart can cancel it.
 */
package allelor.com.scheels.pages.blog.story;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.story.Story;
import com.squareup.picasso.Picasso;

import allelor.com.scheels.R;
import allelor.com.scheels.pages.blog.detail.BlogDetailActivity;
import allelor.com.scheels.util.SafeAccess;

public class FeaturedStoryFragment extends Fragment {

    /**
     * The arguments key shared by newInstance, which writes the story, and onCreateView, which
     * reads it back.
     */
    private static final String BUNDLE_STORY_ID = "STORY_KEY";

    private Story currentStory;
    private ObjectAnimator clock;

    @InjectView(R.id.root) View root;
    @InjectView(R.id.progressBar) ProgressBar progress;

    @InjectView(R.id.story_photo) ImageView storyPhoto;
    @InjectView(R.id.story_title) TextView storyTitle;
    @InjectView(R.id.story_badge) ImageView storyBadge;

    /**
     * The story goes into the arguments bundle, which the framework restores when it recreates the
     * fragment. A plain field would be lost in that case.
     */
    public static FeaturedStoryFragment newInstance(Story story) {
        FeaturedStoryFragment storyFragment = new FeaturedStoryFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(BUNDLE_STORY_ID, story);
        storyFragment.setArguments(extras);
        return storyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_featured_story, container, false);
        // Injection must come first, because displayStoryData and both listeners below use the
        // bound views.
        ButterKnife.inject(this, layout);

        // Pull story from arguments if available
        if (getArguments() != null && getArguments().containsKey(BUNDLE_STORY_ID)) {
            // If the arguments hold no story, currentStory keeps its previous value, which is null
            // on a new instance, and nothing is rendered.
            currentStory = (Story) getArguments().getSerializable(BUNDLE_STORY_ID);
        }

        // Display new story
        if (currentStory != null) {
            displayStoryData(currentStory);
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with currentStory as it is now, which is null if the
                // arguments carried no story.
                startActivity(BlogDetailActivity.getStartIntent(getActivity(), currentStory));
            }
        });

        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startClock();
                // Returning false leaves the touch unconsumed, so the click listener above still
                // receives it and opens the story.
                return false;
            }
        });

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        startClock();
    }

    /**
     * Resets the bar to 0 of 100, then animates its "progress" property up to 100 over 5000 ms.
     * Called from onResume and touches, so it needs the injected views. The run it replaces is
     * cancelled.
     */
    public void startClock() {
        if (clock != null) clock.cancel();
        progress.setMax(100);
        progress.setProgress(0);

        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", 100); // see this max value coming back here, we animate towards that value
        animation.setDuration(5000); //in milliseconds
        animation.start();
        clock = animation;
    }

    public void displayStoryData(Story story) {
        // Only the first image of the list is shown. Both URLs pass through SafeAccess.emptyToNull
        // before load, because Picasso rejects an empty path string, while a null path just leaves
        // the view without a loaded image.
        String imageUrl = SafeAccess.get(story.getImages(), 0);
        Picasso.with(getActivity()).load(SafeAccess.emptyToNull(imageUrl)).into(storyPhoto);
        storyTitle.setText(story.getTitle());

        String iconUrl = story.getIcon();
        Picasso.with(getActivity()).load(SafeAccess.emptyToNull(iconUrl)).into(storyBadge);
    }
}
