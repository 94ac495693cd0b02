/*
 * Binds EventDetailActivity's seven view fields to the views with matching ids in the source,
 * casting each to its field's declared type, and nulls them all on reset. findRequiredView fails
 * on a missing id and names the quoted field in its message, so a layout lacking any of these ids
 * stops injection at that point.
 */
package allelor.com.scheels.pages.event;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class EventDetailActivity$$ViewInjector<T extends EventDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in this order. If one fails, the fields assigned before it remain set and the rest
   * remain null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.event_photo, "field 'eventPhoto'");
    target.eventPhoto = finder.castView(view, R.id.event_photo, "field 'eventPhoto'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'eventTitle'");
    target.eventTitle = finder.castView(view, R.id.event_title, "field 'eventTitle'");
    view = finder.findRequiredView(source, R.id.share_fab, "field 'shareFab'");
    target.shareFab = finder.castView(view, R.id.share_fab, "field 'shareFab'");
    view = finder.findRequiredView(source, R.id.card_calendar, "field 'calendarCard'");
    target.calendarCard = finder.castView(view, R.id.card_calendar, "field 'calendarCard'");
    view = finder.findRequiredView(source, R.id.card_map, "field 'mapCard'");
    target.mapCard = finder.castView(view, R.id.card_map, "field 'mapCard'");
    view = finder.findRequiredView(source, R.id.card_detail, "field 'detailCard'");
    target.detailCard = finder.castView(view, R.id.card_detail, "field 'detailCard'");
  }

  /**
   * Clears every bound field, so the activity must not touch these views afterward without
   * injecting again.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.eventPhoto = null;
    target.eventTitle = null;
    target.shareFab = null;
    target.calendarCard = null;
    target.mapCard = null;
    target.detailCard = null;
  }
}
