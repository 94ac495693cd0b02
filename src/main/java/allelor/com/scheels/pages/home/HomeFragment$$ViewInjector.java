/*
 * Binds five views of the home layout onto a HomeFragment: the store card and four photo cards for
 * offers, events, blogs and the website. Each lookup is required, so a layout missing any of these
 * ids fails here. castView converts each view to the type of its field. reset nulls all five
 * fields so the fragment stops holding the views.
 */
package allelor.com.scheels.pages.home;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class HomeFragment$$ViewInjector<T extends allelor.com.scheels.pages.home.HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_card, "field 'storeCard'");
    target.storeCard = finder.castView(view, R.id.store_card, "field 'storeCard'");
    view = finder.findRequiredView(source, R.id.current_offer, "field 'offerCard'");
    target.offerCard = finder.castView(view, R.id.current_offer, "field 'offerCard'");
    view = finder.findRequiredView(source, R.id.upcoming_event, "field 'eventCard'");
    target.eventCard = finder.castView(view, R.id.upcoming_event, "field 'eventCard'");
    view = finder.findRequiredView(source, R.id.expert_blog, "field 'blogCard'");
    target.blogCard = finder.castView(view, R.id.expert_blog, "field 'blogCard'");
    view = finder.findRequiredView(source, R.id.website, "field 'websiteCard'");
    target.websiteCard = finder.castView(view, R.id.website, "field 'websiteCard'");
  }

  @Override public void reset(T target) {
    target.storeCard = null;
    target.offerCard = null;
    target.eventCard = null;
    target.blogCard = null;
    target.websiteCard = null;
  }
}
