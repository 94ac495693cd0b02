/*
 * Supplies a pager with one FeaturedStoryFragment per story, building each page on demand from the
 * story at that position. The list is stored by reference rather than copied, so the page count
 * follows the list's current size.
 */
package allelor.com.scheels.pages.blog.story;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.allelor.scheelscore.dto.story.Story;

import java.util.List;

public class FeaturedStoryAdapter extends FragmentStatePagerAdapter {

    private final List<Story> storyList;

    public FeaturedStoryAdapter(@NonNull FragmentManager fm, @NonNull final List<Story> storyList) {
        super(fm);
        this.storyList = storyList;
    }

    @Override
    public Fragment getItem(int position) {
        return FeaturedStoryFragment.newInstance(storyList.get(position));
    }

    @Override
    public int getCount() {
        return storyList.size();
    }
}
