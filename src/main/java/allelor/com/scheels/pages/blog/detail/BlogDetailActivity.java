/*
 * Shows one Story passed in the start intent: an image pager that advances on its own, a title and
 * an HTML-formatted body. onCreate binds the views and wires the autoscroll delegate into the
 * pager. It then reads the Story from the intent extras and either fills the views and records a
 * screen view, or shows a Snackbar offering to go back. The beacon interactor and the autoscroll
 * delegate are driven by the activity's resume, pause and destroy calls.
 */
package allelor.com.scheels.pages.blog.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.story.Story;

import allelor.com.scheels.R;
import allelor.com.scheels.analytics.pageview.GAPageTracker;
import allelor.com.scheels.beacon.controller.BeaconInteractor;
import allelor.com.scheels.util.pager.AutoscrollDelegate;
import allelor.com.scheels.util.pager.ViewPagerScroller;
import allelor.com.scheels.util.pager.ViewPagerUtils;

public class BlogDetailActivity extends AppCompatActivity {

    /**
     * Extra key shared by getStartIntent and onCreate; if the two used different keys, the story
     * would never be found and the error Snackbar would show.
     */
    private static final String BUNDLE_BLOG_ID = "BLOG_KEY";
    private static final int SCROLL_INTERVAL_MS = 5000;

    @InjectView(R.id.root) View root;
    @InjectView(R.id.detail_toolbar) Toolbar storyToolbar;
    @InjectView(R.id.story_image_pager) ViewPager storyImagePager;
    @InjectView(R.id.detail_title) TextView storyTitle;
    @InjectView(R.id.detail_story) TextView storyField;

    private Story story;
    private BeaconInteractor beaconInteractor;
    private StoryImageAdapter storyImageAdapter;
    private AutoscrollDelegate autoscrollDelegate;

    /**
     * onCreate reads this extra back with getSerializable and casts it, so the story must travel
     * as a Serializable extra.
     */
    public static Intent getStartIntent(Context context, Story story) {
        return new Intent(context, BlogDetailActivity.class).putExtra(BUNDLE_BLOG_ID, story);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        // Binding must follow setContentView because the lookups search the inflated layout; every
        // later step uses the injected fields.
        ButterKnife.inject(this);
        beaconInteractor = new BeaconInteractor(this);

        // One delegate instance acts as the pager's page-change listener and also receives the
        // lifecycle calls below, so both uses share its state.
        autoscrollDelegate = new AutoscrollDelegate(storyImagePager, SCROLL_INTERVAL_MS);
        // The pager's scroller is replaced before any adapter is set.
        ViewPagerUtils.setCustomScroller(storyImagePager, new ViewPagerScroller(this));
        storyImagePager.addOnPageChangeListener(autoscrollDelegate);
        // Returning false leaves each touch unconsumed, so the pager still handles swipes itself.
        storyImagePager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A missing intent, extras bundle or key leaves story null, and that null sends control
        // into the error branch below.
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle extras = getIntent().getExtras();

            if(extras.containsKey(BUNDLE_BLOG_ID)){
                story = (Story)extras.getSerializable(BUNDLE_BLOG_ID);
            }
        }

        // The toolbar is wired before the story check, so its navigation button also works when
        // loading failed.
        initializeToolbar();

        if(story != null){
            loadStory(story);
            GAPageTracker.trackScreenEncounter("Story Page: ", story.getTitle());
        } else {
            // The Snackbar anchors on root, and its action reuses backListener, so "go back"
            // behaves like the toolbar's navigation button.
            Snackbar.make(root, "error loading story", Snackbar.LENGTH_LONG)
                .setAction("go back", backListener)
                .show();
        }
    }

    /* Lifecycle
    ------------------------ */
    @Override
    protected void onResume() {
        super.onResume();
        beaconInteractor.onResume();
        autoscrollDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        beaconInteractor.onPause();
        autoscrollDelegate.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beaconInteractor.onDestroy();
        // The listener is removed before the delegate's onDestroy, so the pager stops calling into
        // a delegate that is being torn down.
        storyImagePager.removeOnPageChangeListener(autoscrollDelegate);
        autoscrollDelegate.onDestroy();
    }

    /* Toolbar configuration
    ------------------------ */
    private void initializeToolbar() {
        storyToolbar.setNavigationOnClickListener(backListener);
    }

    /**
     * This field is initialized when the activity object is constructed, so it is already non-null
     * when onCreate hands it to the toolbar and the Snackbar.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BlogDetailActivity.this.onBackPressed();
        }
    };

    /* Story loading
    ------------------------ */
    private void loadStory(@NonNull Story story) {
        // The adapter is built from the story's image list with the support fragment manager and
        // given to the pager that the autoscroll delegate already listens to.
        storyImageAdapter = new StoryImageAdapter(getSupportFragmentManager(), story.getImages());
        storyImagePager.setAdapter(storyImageAdapter);

        storyTitle.setText(story.getTitle());
        // The content is parsed as HTML, so markup in the story body shows as styled text instead
        // of literal tags.
        storyField.setText(getSpannedHtml(story.getContent()));
    }

    private Spanned getSpannedHtml(String content) {
        return Html.fromHtml(content);
    }
}
