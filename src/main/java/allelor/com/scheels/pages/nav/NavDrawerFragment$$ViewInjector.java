/*
 * Binds the view with id recycler in the fragment's layout to NavDrawerFragment.drawerItemRecycler
 * and casts it. The lookup is required, so it fails if no such view exists. reset clears the field
 * again.
 */
package allelor.com.scheels.pages.nav;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class NavDrawerFragment$$ViewInjector<T extends allelor.com.scheels.pages.nav.NavDrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'drawerItemRecycler'");
    target.drawerItemRecycler = finder.castView(view, R.id.recycler, "field 'drawerItemRecycler'");
  }

  @Override public void reset(T target) {
    target.drawerItemRecycler = null;
  }
}
