/*
 * Binds MainActivity's drawer layout, drawer content, toolbar and pager fields to the views with
 * matching ids under the given source, and nulls them again on reset.
 */
package allelor.com.scheels.pages;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class MainActivity$$ViewInjector<T extends allelor.com.scheels.pages.MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the quoted field
    // name goes into that error.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    // castView casts the found view to the target field's type.
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_content, "field 'drawerContent'");
    target.drawerContent = finder.castView(view, R.id.drawer_content, "field 'drawerContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulling the fields drops the target's references to the views.
   */
  @Override public void reset(final T target) {
    target.drawerLayout = null;
    target.drawerContent = null;
    target.toolbar = null;
    target.pager = null;
  }
}
