/*
 * Binds the four view fields of WebActivity to the layout by id, and nulls them on reset. Each
 * lookup is required, so a missing id makes ButterKnife throw with the given field description.
 * The cast then converts the found view to the type each field declares, such as the WebView and
 * the refresh layout.
 */
package allelor.com.scheels.pages.web;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class WebActivity$$ViewInjector<T extends allelor.com.scheels.pages.web.WebActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void reset(T target) {
    target.rootLayout = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.webView = null;
  }
}
