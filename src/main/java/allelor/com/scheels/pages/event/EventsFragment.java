/*
 * Shows the current store's events in a vertical list and opens a detail screen for the one
 * picked. onCreate registers on the default EventBus and asks EventActionCreator for all events of
 * the store id in Settings. The reply arrives as an EventChange on the main thread, which refills
 * the events list from the EventData cache and tells the adapter to redraw. The one list instance
 * backs both the adapter and the search dialog, so both see each refresh. Picks from the list and
 * from search go through a single listener that starts EventDetailActivity.
 */
package allelor.com.scheels.pages.event;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allelor.scheelscore.dto.event.Event;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.flux.entities.event.EventActionCreator;
import allelor.com.scheels.flux.entities.event.EventChange;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.search.fragment.SearchFragment;
import allelor.com.scheels.search.fragment.SearchSelectionListener;
import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.util.fragment.AbstractNavFragment;

public class EventsFragment extends AbstractNavFragment {

    @InjectView(R.id.event_recycler)
    RecyclerView eventRecycler;

    private RecyclerView.LayoutManager eventLayoutManager;
    private EventAdapter eventAdapter;

    private List<Event> events;

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    public EventsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created here, before the request is sent, so it exists for the adapter built
        // in onCreateView and for the EventChange handler; afterwards it is only cleared and
        // refilled, never replaced.
        events = new ArrayList<>();

        EventBus.getDefault().register(this);
        EventActionCreator.requestAllEvents(Settings.getInstance().getStoreId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no EventChange reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_events, container, false);
        ButterKnife.inject(this, v);

        eventLayoutManager = new LinearLayoutManager(getActivity());
        eventAdapter = new EventAdapter(events, eventSelectionListener);
        eventRecycler.setLayoutManager(eventLayoutManager);
        eventRecycler.setAdapter(eventAdapter);

        return v;
    }

    @Override
    public int getTitleResource() {
        return R.string.drawer_item_event;
    }

    /*

                        ~ OPTIONS MENU ~

     */

    @Override
    public int getMenuResource() {
        return R.menu.menu_event;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A fresh searchable is built over the current events on each click, whichever menu item
        // was pressed, and the search is shown as a child dialog.
        EventSearchable searchable = new EventSearchable(events);
        SearchFragment<Event> searchFragment = new SearchFragment<>();

        searchFragment.initialize(searchable, new SearchSelectionListener<Event>() {
            @Override
            public void onSearchItemSelected(Event selected) {
                // A search pick takes the same path as a list tap, so both open the detail screen
                // the same way.
                eventSelectionListener.onEventSelected(selected);
            }
        });

        searchFragment.show(getChildFragmentManager(), null);

        return super.onMenuItemClick(menuItem);
    }

    /*

                        ~ LISTENER ~

     */

    protected final OnEventSelectedListener eventSelectionListener = new OnEventSelectedListener() {
        @Override
        public void onEventSelected(Event event) {
            startActivity(EventDetailActivity.getStartIntent(getActivity(), event));
        }
    };

    /*

                        ~ ACTION CREATOR ~

     */

    public void onEventMainThread(EventChange event) {
        // On failure the list keeps its previous contents; on success it is replaced with the
        // cached items rather than merged.
        if (event.wasSuccessful()) {
            events.clear();
            events.addAll(EventData.getInstance().getCache().getItems());
            eventAdapter.notifyDataSetChanged();
        }
    }
}
