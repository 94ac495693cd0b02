/*
 * Binds the tabs TabLayout and the recycler RecyclerView from the fragment's layout into
 * OffersFragment's fields. Each lookup is required and fails when its id is missing from the
 * layout. reset sets both fields back to null.
 */
package allelor.com.scheels.pages.offer;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class OffersFragment$$ViewInjector<T extends allelor.com.scheels.pages.offer.OffersFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'offerRecycler'");
    target.offerRecycler = finder.castView(view, R.id.recycler, "field 'offerRecycler'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.offerRecycler = null;
  }
}
