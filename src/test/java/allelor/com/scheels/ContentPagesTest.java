/*
 * Exercises the events, offers, web page, store selection and store detail screens against the
 * in-process server. Each activity is started through start(), which records its controller, and
 * @After pauses, stops and destroys each one in start order. The default time zone is set to
 * Central for every test and restored afterwards, because the asserted dates and times are local.
 * Intents the screens start are captured by Robolectric, and handle() registers a resolver
 * beforehand for any intent the app checks before starting it.
 */
package allelor.com.scheels;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.store.StoresQuery;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import allelor.com.scheels.flux.entities.event.EventActionCreator;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.flux.entities.home.HomeData;
import allelor.com.scheels.flux.entities.offer.OfferAction;
import allelor.com.scheels.flux.entities.offer.OfferData;
import allelor.com.scheels.flux.entities.store.StoreActionCreator;
import allelor.com.scheels.flux.entities.store.StoreData;
import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.event.EventDetailActivity;
import allelor.com.scheels.pages.event.EventsFragment;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.pages.offer.OffersFragment;
import allelor.com.scheels.pages.store.StoreDetailActivity;
import allelor.com.scheels.pages.store.StoreSelectionActivity;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.setting.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events, event detail, offers, web page, store selection and store detail. */
public class ContentPagesTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> built = new ArrayList<>();
    private TimeZone zone;

    @Before
    public void centralTime() {
        zone = TimeZone.getDefault();
        // Event dates and times are asserted as Central wall-clock text.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
    }

    @After
    public void destroyActivities() {
        TimeZone.setDefault(zone);
        for (ActivityController<?> controller : built) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void eventsAreListedAndFoundByTitle() throws Exception {
        // Selects store 1, which has two events.
        MainActivity main = main(DrawerMenuEvent.EVENT);
        RecyclerView list = main.findViewById(R.id.event_recycler);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Ice Fishing Clinic", "Winter Bike Tune-Up Day"), texts(list, R.id.event_title));
        // The location line joins the store name, city and state with commas.
        assertEquals("Summit Outfitters Fargo, Fargo, ND", texts(list, R.id.event_location).get(0));
        assertEquals("Sunday, December 20, 2026", texts(list, R.id.event_time).get(0));

        Toolbar bar = main.findViewById(R.id.toolbar);
        // The first toolbar item opens the search dialog.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        // The uppercase query still finds the title, so the search ignores case. The dialog lives
        // in the child fragment manager of EventsFragment.
        RecyclerView results = search(fragment(main, EventsFragment.class).getChildFragmentManager(), "BIKE");
        assertEquals(Arrays.asList("Winter Bike Tune-Up Day"), texts(results, R.id.search_item_text));
        rows(results).get(0).performClick();
        EventDetailActivity detail = start(EventDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Winter Bike Tune-Up Day", text(detail, R.id.event_title));
    }

    @Test
    public void eventDetailShowsTimesMapAndAddsToCalendar() throws Exception {
        // Loads store 1's events directly, without opening the events list.
        EventActionCreator.requestAllEvents(1);
        await(() -> EventData.getInstance().getEvent(1, 112) != null);
        EventDetailActivity detail = start(EventDetailActivity.class,
                EventDetailActivity.getStartIntent(context, EventData.getInstance().getEvent(1, 112)));
        assertEquals("Winter Bike Tune-Up Day", text(detail, R.id.event_title));
        assertTrue(text(detail, R.id.calendar_start).startsWith("Sat, Jan 9 10:00"));
        assertTrue(text(detail, R.id.calendar_end).startsWith("Sat, Jan 9 4:00"));
        View mapCard = detail.findViewById(R.id.card_map);
        assertEquals("Summit Outfitters Fargo", text(mapCard, R.id.label));
        // The double space is part of the expected text.
        assertEquals("4150 13th Ave S  Fargo, ND 58103", text(mapCard, R.id.data));
        assertEquals(new LatLng(46.861, -96.853), map(mapCard).getMarkers().get(0).getPosition());

        // Registered before the click, because the app starts the calendar intent only when
        // something can handle it.
        handle(new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI));
        detail.findViewById(R.id.calendar_add).performClick();
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals("Winter Bike Tune-Up Day", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The begin and end extras are epoch milliseconds, equal to 10:00 and 16:00 at offset
        // -06:00.
        assertEquals(millis("2027-01-09T10:00:00-06:00"), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(millis("2027-01-09T16:00:00-06:00"), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void offersArePerTabAndOpenTheirUrl() throws Exception {
        // The offers page for store 1 lists three offers under the All tab, which is tab 0.
        MainActivity main = main(DrawerMenuEvent.OFFER);
        View page = fragment(main, OffersFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        TabLayout tabs = page.findViewById(R.id.tabs);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Each row's type label is shown; the third offer's label is empty.
        assertEquals(Arrays.asList("In Store", "Online", ""), texts(list, R.id.type));
        tabs.getTabAt(1).select();
        // Tabs 1 and 2 each list two offers, and the insulated jackets offer appears in both.
        assertEquals(Arrays.asList("20% off ice fishing rods", "$25 off insulated jackets"), texts(list, R.id.title));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("Free shipping on boots", "$25 off insulated jackets"), texts(list, R.id.title));

        // Tab 2 is still selected, so row 0 is the free shipping offer, which opens its URL in
        // WebActivity.
        rows(list).get(0).performClick();
        WebActivity web = start(WebActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Free shipping on boots", text(web.findViewById(R.id.toolbar), R.id.title));
        assertEquals("https://www.summit.example/offers/122", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // An offer whose channel flags are unset is listed under All only.
        tabs.getTabAt(0).select();
        // The added offer has no channel flags. Posting the action on EventBus stands in for a
        // server load of store 1's offers.
        List<Offer> offers = new ArrayList<>(OfferData.getInstance().getCache().getItems());
        offers.add(new Offer.Builder().withId(124).withTitle("Gift cards").build());
        EventBus.getDefault().post(new OfferAction.Builder(OfferAction.GET_ALL_OFFERS).withStoreId(1).withSuccess(offers, null).build());
        await(() -> list.getAdapter().getItemCount() == 4);
        tabs.getTabAt(1).select();
        // Tab 1 still lists two offers, so the unflagged offer appears only under All.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void webPageLoadsAndOpensSharesCopiesAndRefreshes() throws Exception {
        String url = "https://www.summit.example/offers/121";
        WebActivity web = start(WebActivity.class, WebActivity.getStartIntent(context, "Ice rods", url, null));
        WebView webView = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        Toolbar bar = web.findViewById(R.id.toolbar);
        assertEquals("Ice rods", text(bar, R.id.title));

        // Each share or open action needs a registered handler first, for the same reason as the
        // calendar intent.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        bar.getMenu().performIdentifierAction(R.id.action_open, 0);
        assertEquals(Uri.parse(url), shadowOf(web).getNextStartedActivity().getData());
        handle(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        bar.getMenu().performIdentifierAction(R.id.action_share, 0);
        assertEquals(url, shadowOf(web).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        bar.getMenu().performIdentifierAction(R.id.action_copy_link, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The snackbar is added asynchronously, so the test polls for its text view.
        await(() -> web.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Link copied", text(web, android.support.design.R.id.snackbar_text));

        SwipeRefreshLayout swipe = web.findViewById(R.id.swipe_refresh);
        // No swipe gesture is simulated, so the refresh listener is called through reflection; a
        // refresh is expected to reload the WebView once.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void storeSelectionMarksSavedStoreAndConfirmSavesTappedStore() throws Exception {
        // Store 2 is saved before the screen opens, so its row is marked.
        Settings.getInstance().setStoreId(2, true);
        StoreSelectionActivity selection = start(StoreSelectionActivity.class, new Intent(context, StoreSelectionActivity.class));
        RecyclerView list = selection.findViewById(R.id.store_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Summit Outfitters Fargo", "Summit Outfitters Sioux Falls", "Summit Outfitters Cedar Rapids"),
                texts(list, R.id.store_label));
        int red = context.getResources().getColor(R.color.scheels_red);
        // Only the saved store's row, which is row 1, uses the red card colour.
        assertEquals(red, ((CardView) rows(list).get(1)).getCardBackgroundColor().getDefaultColor());
        assertTrue(red != ((CardView) rows(list).get(0)).getCardBackgroundColor().getDefaultColor());

        // Kept to detect a change: the wait below ends when the home record is a different object.
        Home before = HomeData.getInstance().getHome();
        rows(list).get(2).performClick();
        // Tapping row 2 asks for confirmation, and the positive button saves store 3.
        AlertDialog dialog = confirmDialog("You have selected Summit Outfitters Cedar Rapids");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> HomeData.getInstance().getHome() != before);
        assertEquals(3, HomeData.getInstance().getHome().getStore().getId());
        assertEquals(3, Settings.getInstance().getStoreId());
        assertTrue(Settings.getInstance().isStoreExplicit());
        // Confirming saves the store as an explicit choice, reloads home and finishes the
        // selection screen.
        assertTrue(selection.isFinishing());
    }

    @Test
    public void storeSelectionFindsStoreByZipAndNearestByLocation() throws Exception {
        StoreSelectionActivity selection = start(StoreSelectionActivity.class, new Intent(context, StoreSelectionActivity.class));
        RecyclerView list = selection.findViewById(R.id.store_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        Toolbar bar = selection.findViewById(R.id.store_selection_toolbar);
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        // The zip prefix "524" matches only the third store. Here the search dialog lives in the
        // activity's own fragment manager.
        RecyclerView results = search(selection.getSupportFragmentManager(), "524");
        assertEquals(Arrays.asList("Summit Outfitters Cedar Rapids"), texts(results, R.id.search_item_text));
        rows(results).get(0).performClick();
        // Dismissed without confirming, so the saved store doesn't change.
        confirmDialog("You have selected Summit Outfitters Cedar Rapids").dismiss();

        Location nearSiouxFalls = new Location(LocationManager.NETWORK_PROVIDER);
        nearSiouxFalls.setLatitude(43.54);
        nearSiouxFalls.setLongitude(-96.73);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, nearSiouxFalls);
        // The location button picks the store nearest the seeded point, which is the second store.
        selection.findViewById(R.id.location_fab).performClick();
        confirmDialog("You have selected Summit Outfitters Sioux Falls").dismiss();

        // A search left open when the screen is recreated, as on rotation, closes.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        // Lets the search dialog attach before the recreate.
        shadowOf(Looper.getMainLooper()).idle();
        // start() added the selection screen last, so its controller is at the end of built.
        ActivityController<?> controller = built.get(built.size() - 1);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment survives the recreate, so the reopened search dialog is gone.
        assertEquals(0, ((StoreSelectionActivity) controller.get()).getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void storeDetailShowsStoreAndStartsMapDialBrowserAndShare() throws Exception {
        // An empty query requests every store.
        StoreActionCreator.requestStores(new StoresQuery.Builder().build());
        await(() -> fargo() != null);
        StoreDetailActivity detail = start(StoreDetailActivity.class, StoreDetailActivity.getStartIntent(context, fargo()));
        Toolbar bar = detail.findViewById(R.id.toolbar);
        assertEquals("Summit Outfitters Fargo", text(bar, R.id.title));
        // The detail address includes the address extension, unlike the event's map card.
        assertEquals("4150 13th Ave S West Acres Commons Fargo, ND 58103", text(detail, R.id.address_data));
        assertEquals("(701) 555-0142", text(detail, R.id.phone_data));
        assertEquals("https://www.summit.example/stores/fargo", text(detail, R.id.website_data));
        assertEquals("Mon-Sat 9:00AM - 9:00PM, Sun 11:00AM - 6:00PM", text(detail, R.id.hours_data));
        assertEquals(new LatLng(46.861, -96.853), map(detail.getWindow().getDecorView()).getMarkers().get(0).getPosition());

        // Each row pairs an icon with the action and URI its tap should start. The geo URI gives
        // the coordinates to six decimals, followed by the store name.
        String[][] actions = {
                {Intent.ACTION_VIEW, "geo:0,0?q=46.861000,-96.853000(Summit Outfitters Fargo)"},
                {Intent.ACTION_DIAL, "tel:(701) 555-0142"},
                {Intent.ACTION_VIEW, "https://www.summit.example/stores/fargo"}};
        int[] icons = {R.id.address_icon, R.id.phone_icon, R.id.website_icon};
        for (int i = 0; i < icons.length; i++) {
            // Each intent gets a resolver before its icon is clicked.
            handle(new Intent(actions[i][0], Uri.parse(actions[i][1])));
            detail.findViewById(icons[i]).performClick();
            Intent started = shadowOf(detail).getNextStartedActivity();
            assertEquals(actions[i][0], started.getAction());
            assertEquals(actions[i][1], started.getDataString());
        }
        handle(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        bar.getMenu().performIdentifierAction(R.id.action_share, 0);
        assertEquals("https://www.summit.example/stores/fargo",
                shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Selects store 1 before the main screen opens on the given page.
     */
    private MainActivity main(DrawerMenuEvent page) {
        Settings.getInstance().setStoreId(1, true);
        return start(MainActivity.class, MainActivity.getStartIntent(context, page));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /**
     * Returns the first fragment of the wanted type in the main activity's manager, or fails the
     * test if there is none.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types the query into the shown search dialog and returns its result list. */
    private static RecyclerView search(FragmentManager manager, String query) throws Exception {
        // Waits until exactly one fragment is attached and its view exists, so that fragment is
        // taken as the search dialog.
        await(() -> manager.getFragments().size() == 1 && manager.getFragments().get(0).getView() != null);
        Fragment dialog = manager.getFragments().get(0);
        ((EditText) dialog.getView().findViewById(R.id.search_field)).setText(query);
        return dialog.getView().findViewById(R.id.search_recycler);
    }

    private static AlertDialog confirmDialog(String message) throws Exception {
        // Waits until the most recent dialog is an AlertDialog and is showing, then checks its
        // message text.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), android.R.id.message));
        return dialog;
    }

    /** Lets some app answer intents like this one, as the app checks before starting them. */
    private void handle(Intent intent) {
        // The package and class names are placeholders; only the presence of a match matters.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Returns the cached store with id 1, or null until the stores have loaded.
     */
    private static Store fargo() {
        for (Store store : StoreData.getInstance().getCache()) {
            if (store.getId() == 1) {
                return store;
            }
        }
        return null;
    }

    /**
     * Returns the map only if getMapAsync calls back before it returns; otherwise the result is
     * null.
     */
    private static GoogleMap map(View parent) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) parent.findViewById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        return map[0];
    }

    /**
     * Parses an ISO time with its offset into epoch milliseconds.
     */
    private static long millis(String time) {
        return OffsetDateTime.parse(time).toInstant().toEpochMilli();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at 480 by 4000 pixels so its rows exist as children. Only rows that fit in
     * that height are returned, in on-screen order.
     */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Reads the same TextView id from every laid-out row, in row order.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }
}
