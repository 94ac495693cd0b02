/*
 * Displays one story image in its own fragment. newInstance stores the image URL in the arguments
 * bundle. onCreateView inflates the layout, binds the ImageView and asks Picasso to load that URL
 * into it, showing the blog detail placeholder if the load fails.
 */
package allelor.com.scheels.pages.blog.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import allelor.com.scheels.R;
import allelor.com.scheels.util.SafeAccess;

public class StoryImageFragment extends Fragment {

    private static final String IMAGE_BUNDLE_KEY = "STORY_IMAGE";

    @InjectView(R.id.story_image) ImageView storyImage;

    /**
     * The URL travels in the arguments bundle instead of a constructor, so it is still available
     * when the system recreates the fragment.
     */
    public static StoryImageFragment newInstance(String imageUrl) {
        StoryImageFragment imageFragment = new StoryImageFragment();

        Bundle extras = new Bundle();
        extras.putSerializable(IMAGE_BUNDLE_KEY, imageUrl);

        imageFragment.setArguments(extras);
        return imageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_story_image, container, false);
        // The two-argument inject searches this fragment's own inflated layout rather than an
        // activity.
        ButterKnife.inject(this, layout);

        Bundle arguments = getArguments();
        // Without arguments or without the key, no load is started and the ImageView keeps
        // whatever the layout gives it.
        if(arguments != null && arguments.containsKey(IMAGE_BUNDLE_KEY)) {
            Picasso.with(getActivity())
                    .load(SafeAccess.emptyToNull(arguments.getString(IMAGE_BUNDLE_KEY)))
                    .error(R.mipmap.blogdetail_placeholder)
                    .into(storyImage);
        }

        return layout;
    }
}
