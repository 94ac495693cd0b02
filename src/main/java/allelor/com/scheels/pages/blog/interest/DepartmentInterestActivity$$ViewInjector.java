/*
 * Connects a DepartmentInterestActivity's toolbar and interest RecyclerView fields to views in the
 * given source, and nulls them on reset. Each lookup fails with the quoted field description when
 * the id is missing. The found view is then cast to the field's declared type.
 */
package allelor.com.scheels.pages.blog.interest;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class DepartmentInterestActivity$$ViewInjector<T extends allelor.com.scheels.pages.blog.interest.DepartmentInterestActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.interest_recycler, "field 'interestRecycler'");
    target.interestRecycler = finder.castView(view, R.id.interest_recycler, "field 'interestRecycler'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.interestRecycler = null;
  }
}
