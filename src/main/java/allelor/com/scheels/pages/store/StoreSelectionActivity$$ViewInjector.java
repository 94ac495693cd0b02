/*
 * Binds the three view fields of StoreSelectionActivity to the layout by id, and clears them again
 * on reset. Each required lookup carries a field description that ButterKnife puts in its error if
 * the id is absent. The cast then turns the found view into the field's declared type.
 */
package allelor.com.scheels.pages.store;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class StoreSelectionActivity$$ViewInjector<T extends allelor.com.scheels.pages.store.StoreSelectionActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_selection_toolbar, "field 'storeToolbar'");
    target.storeToolbar = finder.castView(view, R.id.store_selection_toolbar, "field 'storeToolbar'");
    view = finder.findRequiredView(source, R.id.store_recycler, "field 'storeRecycler'");
    target.storeRecycler = finder.castView(view, R.id.store_recycler, "field 'storeRecycler'");
    view = finder.findRequiredView(source, R.id.location_fab, "field 'locationFab'");
    target.locationFab = finder.castView(view, R.id.location_fab, "field 'locationFab'");
  }

  @Override
  public void reset(T target) {
    target.storeToolbar = null;
    target.storeRecycler = null;
    target.locationFab = null;
  }
}
