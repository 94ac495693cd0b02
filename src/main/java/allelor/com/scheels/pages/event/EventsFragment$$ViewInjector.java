/*
 * Binds the RecyclerView with id event_recycler from the given source onto an EventsFragment's
 * eventRecycler field. findRequiredView fails when the id is absent, and reset nulls the field
 * again.
 */
package allelor.com.scheels.pages.event;

import android.view.View;

import butterknife.ButterKnife;

import allelor.com.scheels.R;

public class EventsFragment$$ViewInjector<T extends allelor.com.scheels.pages.event.EventsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_recycler, "field 'eventRecycler'");
    target.eventRecycler = finder.castView(view, R.id.event_recycler, "field 'eventRecycler'");
  }

  @Override public void reset(T target) {
    target.eventRecycler = null;
  }
}
