/*
 * Runs MainActivity under Robolectric for the home page. The first test sets store 2 explicitly,
 * waits for the store card, checks card texts and the map marker, then taps each card and reads
 * the activity it started. The second test starts with store 1 not explicit and a network location
 * set, and starts BeaconRanging before the activity, as the beacon service does. It then waits for
 * story, event and offer lists to show the located store's content, and checks that a beacon from
 * that store now raises a notification. Notification helpers come from BeaconRangingTest.
 */
package allelor.com.scheels;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.Region;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import allelor.com.scheels.beacon.cache.BeaconCache;
import allelor.com.scheels.beacon.service.BeaconRanging;
import allelor.com.scheels.flux.entities.beacon.BeaconData;
import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.offer.OffersFragment;
import allelor.com.scheels.pages.store.StoreDetailActivity;
import allelor.com.scheels.pages.store.StoreSelectionActivity;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.view.StoreCard;

import static allelor.com.scheels.BeaconRangingTest.manager;
import static allelor.com.scheels.BeaconRangingTest.notifications;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home page of the saved store, its cards and their taps. */
public class HomeTest extends AppTestCase {

    @Test
    public void homeOfSavedStoreAndItsTaps() throws Exception {
        Settings.getInstance().setStoreId(2, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The home page loads asynchronously, so the test waits for the store label before reading
        // the other fields.
        await(() -> "Summit Outfitters Sioux Falls".equals(text(activity, R.id.store_card, R.id.store_label)));
        assertEquals("(605) 555-0188", text(activity, R.id.store_card, R.id.store_number));
        assertEquals("Mon-Sat 10:00AM - 9:00PM, Sun 11:00AM - 6:00PM", text(activity, R.id.store_card, R.id.store_time));
        assertEquals("Current Offers", text(activity, R.id.current_offer, R.id.photo_label));
        assertEquals("Upcoming Events", text(activity, R.id.upcoming_event, R.id.photo_label));
        assertEquals("Expert Blogs", text(activity, R.id.expert_blog, R.id.photo_label));
        assertEquals("Shop Summit", text(activity, R.id.website, R.id.photo_label));
        ((StoreCard) activity.findViewById(R.id.store_card)).getStoreMap()
                .getMapAsync(map -> assertEquals(new LatLng(43.499, -96.772), map.getMarkers().get(0).getPosition()));

        // Each tap takes the next started activity, so every check sees only the start that its
        // own tap caused.
        assertEquals(StoreDetailActivity.class.getName(), tap(activity, R.id.store_card));
        assertEquals(StoreSelectionActivity.class.getName(), tap(activity, R.id.map_thumb));
        assertEquals(WebActivity.class.getName(), tap(activity, R.id.website));
        // Current offers does not start an activity; it moves the pager to item 3.
        activity.findViewById(R.id.current_offer).performClick();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        controller.pause().stop().destroy();
    }

    /** A first start near a store, none chosen: the pages and the beacons follow the store that home resolves. */
    @Test
    public void locatedStoreReachesThePagesAndTheBeacons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.getInstance().setStoreId(1, false);
        Location nearSiouxFalls = new Location(LocationManager.NETWORK_PROVIDER);
        nearSiouxFalls.setLatitude(43.5446);
        nearSiouxFalls.setLongitude(-96.7311);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, nearSiouxFalls);
        // The cache and all notifications are cleared so that the notification awaited at the end
        // can only come from this test.
        BeaconCache.getInstance().clear();
        manager().cancelAll();
        // As the beacon service does at start, before home answers.
        BeaconRanging ranging = new BeaconRanging(context);
        // Ranging starts with store 1's beacon data, as it would before home answers.
        await(() -> BeaconData.getInstance().getBeacon(1, 11) != null);

        // The launcher intent starts the activity the way a first launch does.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        ViewPager featured = activity.findViewById(R.id.story_pager);
        RecyclerView events = activity.findViewById(R.id.event_recycler);
        RecyclerView offers = activity.getSupportFragmentManager().getFragments().stream()
                .filter(OffersFragment.class::isInstance).findFirst().get().getView().findViewById(R.id.recycler);
        // All three lists must have rows, and their first titles must match the expected texts
        // before the test goes on, since content arrives asynchronously.
        await(() -> featured.getChildCount() > 0 && events.getChildCount() > 0 && offers.getChildCount() > 0
                && "Late Season Pheasant Checklist".equals(text(featured.getChildAt(0), R.id.story_title))
                && "Youth Hunter Safety Course".equals(text(events.getChildAt(0), R.id.event_title))
                && "Blaze orange vests $9.99".equals(text(offers.getChildAt(0), R.id.title)));
        assertEquals("Summit Outfitters Sioux Falls", text(activity, R.id.store_card, R.id.store_label));

        // A beacon of store 2 is reported to the ranging object created before home answered. The
        // awaited "story" notification 201 shows that ranging moved to the located store's
        // beacons.
        ranging.onBeaconsDiscovered(new Region("store", null, null, null), Collections.singletonList(new Beacon(null, 2, 21)));
        await(() -> notifications().getNotification("story", 201) != null);
        controller.pause().stop().destroy();
    }

    private static String text(View view, int field) {
        return ((TextView) view.findViewById(field)).getText().toString();
    }

    private static String text(MainActivity activity, int card, int field) {
        return text(activity.findViewById(card), field);
    }

    /** Returns the activity class the tap started. */
    private static String tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
