/*
 * Feeds a story's image ViewPager: getCount is the size of the URL list and getItem builds a new
 * StoryImageFragment for the URL at that position.
 */
package allelor.com.scheels.pages.blog.detail;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages through a story's images, one StoryImageFragment per image URL.
 */
public class StoryImageAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so the caller must not change it without telling the pager.
     */
    private final List<String> imageUrls;

    public StoryImageAdapter(@NonNull FragmentManager fm, @NonNull List<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        return StoryImageFragment.newInstance(imageUrls.get(position));
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
