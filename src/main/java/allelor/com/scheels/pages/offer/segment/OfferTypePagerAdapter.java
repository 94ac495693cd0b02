/*
 * Feeds a view pager from the list of fragments given at construction, so page position maps
 * straight to list index and the page count is the list size.
 */
package allelor.com.scheels.pages.offer.segment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OfferTypePagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the caller's list change what the pager serves.
     */
    private final List<Fragment> offerFragments;

    public OfferTypePagerAdapter(FragmentManager fm, List<Fragment> offerFragments) {
        super(fm);
        this.offerFragments = offerFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return offerFragments.get(position);
    }

    @Override
    public int getCount() {
        return offerFragments.size();
    }
}
