/*
 * Feeds the main screen's ViewPager from fragments the caller has already built; getItem hands
 * back the same instance for a position every time instead of creating one.
 */
package allelor.com.scheels.pages.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import allelor.com.scheels.util.fragment.AbstractNavFragment;

/**
 * The main screen's pages, one per fragment in the given list, in list order.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter keeps each fragment it has added in the FragmentManager and detaches
     * it, rather than destroying it, when its page leaves the screen.
     */
    private final List<AbstractNavFragment> homeFragments;

    public HomeFragmentAdapter(@NonNull FragmentManager fm, @NonNull List<AbstractNavFragment> homeFragments) {
        super(fm);
        this.homeFragments = homeFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragments.get(position);
    }

    @Override
    public int getCount() {
        return homeFragments.size();
    }
}
