/*
 * Binds the four SearchFragment view fields from a layout by id and clears them again. inject
 * looks up each required view, casts it to the field's type and assigns it. reset nulls every
 * field so the fragment stops holding those views.
 */
package allelor.com.scheels.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is absent from
    // the source view.
    view = finder.findRequiredView(source, R.id.nav_button, "field 'navigationButton'");
    target.navigationButton = finder.castView(view, R.id.nav_button, "field 'navigationButton'");
    view = finder.findRequiredView(source, R.id.search_field, "field 'searchField'");
    target.searchField = finder.castView(view, R.id.search_field, "field 'searchField'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'clearSearchButton'");
    target.clearSearchButton = finder.castView(view, R.id.close_button, "field 'clearSearchButton'");
    view = finder.findRequiredView(source, R.id.search_recycler, "field 'searchRecycler'");
    target.searchRecycler = finder.castView(view, R.id.search_recycler, "field 'searchRecycler'");
  }

  @Override
  public void reset(T target) {
    target.navigationButton = null;
    target.searchField = null;
    target.clearSearchButton = null;
    target.searchRecycler = null;
  }
}
