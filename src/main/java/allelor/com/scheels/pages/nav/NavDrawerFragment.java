/*
 * Shows the navigation drawer as a vertical list and keeps the highlighted row in step with
 * DrawerMenuEvent posts on the default EventBus. onCreate registers for events and builds the
 * fixed six-item list. onCreateView binds the RecyclerView and attaches an adapter that starts
 * with HOME highlighted. Each event received on the main thread moves the highlight to the row at
 * the event's ordinal, except for VISA and WEB. The event registration runs from onCreate to
 * onDestroy, so it outlives any single view.
 */
package allelor.com.scheels.pages.nav;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.pages.nav.event.NavDrawerEventReceiver;
import allelor.com.scheels.pages.nav.item.DrawerItem;
import allelor.com.scheels.pages.nav.item.DrawerItemAdapter;

public class NavDrawerFragment extends Fragment implements NavDrawerEventReceiver {

    /**
     * Filled by ButterKnife.inject in onCreateView and cleared by the injector's reset.
     */
    @InjectView(R.id.recycler)
    RecyclerView drawerItemRecycler;
    private RecyclerView.LayoutManager drawerItemLayoutManager;
    private DrawerItemAdapter drawerItemAdapter;
    /**
     * Row positions double as DrawerMenuEvent ordinals, so this list must stay in enum declaration
     * order.
     */
    private List<DrawerItem> navDrawerItems;


    public static NavDrawerFragment newInstance() {
        return new NavDrawerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events posted by this fragment's own adapter on a row tap also arrive here, since both
        // use the default bus.
        EventBus.getDefault().register(this);
        createDrawerItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These are the items that go in our navigation drawer.  The order here is important
     * because we sync our adapter selector with the order of this list.
     */
    protected void createDrawerItems() {
        // The null check keeps the list from being rebuilt if this runs again on the same
        // instance.
        if (navDrawerItems == null) {
            navDrawerItems = new ArrayList<>();
            // Index 0 pairs with HOME.ordinal() 0, and each following row matches the next
            // constant, up to WEB at 5.
            navDrawerItems.add(new DrawerItem(R.mipmap.menu_home, R.string.drawer_item_home, DrawerMenuEvent.HOME));
            navDrawerItems.add(new DrawerItem(R.mipmap.menu_book, R.string.drawer_item_blog, DrawerMenuEvent.BLOG));
            navDrawerItems.add(new DrawerItem(R.mipmap.menu_calendar, R.string.drawer_item_event, DrawerMenuEvent.EVENT));
            navDrawerItems.add(new DrawerItem(R.mipmap.menu_offers, R.string.drawer_item_offer, DrawerMenuEvent.OFFER));
            navDrawerItems.add(new DrawerItem(R.mipmap.menu_creditcard, R.string.drawer_item_visa, DrawerMenuEvent.VISA));
            navDrawerItems.add(new DrawerItem(R.mipmap.menu_globe, R.string.drawer_item_web, DrawerMenuEvent.WEB));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_nav_drawer, container, false);
        ButterKnife.inject(this, layout);

        drawerItemLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter keeps this same list, and its selection starts at HOME, position 0.
        drawerItemAdapter = new DrawerItemAdapter(navDrawerItems, DrawerMenuEvent.HOME);

        drawerItemRecycler.setLayoutManager(drawerItemLayoutManager);
        drawerItemRecycler.setAdapter(drawerItemAdapter);

        return layout;
    }

    /**
     * Example: OFFER has ordinal 3, so the fourth row is highlighted. A tap on a row posts an
     * event that lands here, and the same position is applied a second time.
     */
    @Override
    public void onEventMainThread(DrawerMenuEvent event) {
        //Keeping the adapter in sync if the selection comes from an external source
        if (event != DrawerMenuEvent.VISA && event != DrawerMenuEvent.WEB) {
            drawerItemAdapter.setSelectedPosition(event.ordinal());
        }
    }

}
