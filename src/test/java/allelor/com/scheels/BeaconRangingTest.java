/*
 * Drives beacon ranging from a sighting through to notifications, listener signals and stashed
 * stays, and also checks the ten-entry BeaconCache. The tests share static state: the ranging
 * manager list inside BeaconManager, the tracked stay in BeaconRanging, the BeaconCache singleton
 * and the notification manager. setUp clears all of these through reflection or their own methods,
 * and tearDown clears the managers again. Time is pinned with Joda's DateTimeUtils in whole
 * seconds, and tearDown hands the clock back to the system.
 */
package allelor.com.scheels;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.allelor.scheelscore.dto.beacon.BeaconInteraction;
import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import allelor.com.scheels.analytics.beacon.RealmBeaconDAO;
import allelor.com.scheels.beacon.cache.BeaconCache;
import allelor.com.scheels.beacon.controller.BeaconEvent;
import allelor.com.scheels.beacon.service.BeaconMonitoringService;
import allelor.com.scheels.beacon.service.BeaconRanging;
import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.flux.entities.beacon.BeaconData;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.notification.NotificationWrapper;
import allelor.com.scheels.setting.Settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BeaconRangingTest extends AppTestCase {
    /**
     * Every sighted beacon uses this UUID, so all of them fall in REGION, whose null major and
     * minor match any value.
     */
    private static final String UUID = "69086ab0-24b4-11e4-8c21-0800200c9a66";
    private static final Region REGION = new Region("test", UUID, null, null);
    private final Context app = RuntimeEnvironment.getApplication();

    /** Drops other tests' ranging managers, the tracked stay (build() empties it) and notifications. */
    @Before
    public void setUp() throws Exception {
        // Beacons, stories, events and offers are looked up for store 1, which is where refs 101,
        // 112 and 123 live.
        Settings.getInstance().setStoreId(1, true);
        forgetRangingManagers();
        Field tracked = BeaconRanging.class.getDeclaredField("currentBeacon");
        tracked.setAccessible(true);
        ((BeaconInteraction.Builder) tracked.get(null)).build();
        // Minors left in the cache by earlier tests would stop their notifications from being
        // raised again.
        BeaconCache.getInstance().clear();
        manager().cancelAll();
    }

    @After
    public void tearDown() throws Exception {
        // at() pins Joda's clock; without this reset later tests would see time frozen.
        DateTimeUtils.setCurrentMillisSystem();
        forgetRangingManagers();
    }

    @Test
    public void serviceTracksNearestBeaconStashesStaysNotifiesAndBroadcasts() throws Exception {
        // -1 is a marker no real beacon has; its removal below proves that the service's cache
        // cleaner has run.
        BeaconCache.getInstance().add(-1);
        ServiceController<BeaconMonitoringService> service =
                Robolectric.buildService(BeaconMonitoringService.class).create().bind();
        List<String> signals = new ArrayList<>();
        // Records each signal as "major/minor" in arrival order.
        BeaconEvent screen = new BeaconEvent(app, (major, minor) -> signals.add(major + "/" + minor));
        screen.onResume();
        // The cache cleaner started by the service has run, and the store's beacons are in.
        await(() -> !BeaconCache.getInstance().contains(-1) && BeaconData.getInstance().getBeacon(1, 13) != null);

        // Cycle i puts nearest[i] first in the sighting, next to minor 13. At 1000 s minor 11 is
        // seen, at 1005 s minor 12, and at 1010 s minor 13 twice. Minors 11, 12 and 13 map to
        // story 101, event 112 and offer 123, and each notification is tagged with its kind and
        // id.
        int[] nearest = {11, 12, 13};
        int[] refIds = {101, 112, 123};
        String[] kinds = {"story", "event", "offer"};
        String[] titles = {"Early Ice: Reading the Lake", "Free bike tune-ups Saturday", "$25 off insulated jackets"};
        for (int i = 0; i < 3; i++) {
            at(1000 + 5 * i);
            BeaconManager.sighted(Arrays.asList(new Beacon(UUID, 1, nearest[i]), new Beacon(UUID, 1, 13)));
            int refId = refIds[i];
            String kind = kinds[i];
            // Copied into locals because the lambda needs effectively final values.
            await(() -> notifications().getNotification(kind, refId) != null);
            assertEquals(titles[i], notifications().getNotification(kind, refId).extras.getString(Notification.EXTRA_TITLE));
        }
        await(() -> signals.size() == 3);
        assertEquals(Arrays.asList("1/11", "1/12", "1/13"), signals);
        // A stay is closed when the nearest beacon changes, so 11 runs from 1000 to 1005 and 12
        // from 1005 to 1010. Minor 13 is still current, so it isn't stashed yet.
        assertEquals(Arrays.asList("1/11 1000-1005", "1/12 1005-1010"), stays());

        screen.onPause();
        service.unbind().destroy();

        // The destroyed service ranges no more.
        manager().cancelAll();
        // The cache and the notifications are cleared first, so a sighting of 11 would notify
        // again if any ranging were still active; the zero count then proves none is.
        BeaconCache.getInstance().clear();
        BeaconManager.sighted(Collections.singletonList(new Beacon(UUID, 1, 11)));
        assertEquals(0, notifications().size());
    }

    @Test
    public void onlyStaysOverThreeSecondsAreStashed() {
        // The first stay of 91 lasts exactly 3 s and is dropped, so a stay must last strictly more
        // than three seconds. Stays of 4 s and 5 s are kept.
        BeaconRanging ranging = new BeaconRanging(app);
        // 91 stays 3 s, 92 stays 4 s, 91 again stays 5 s until no beacon is seen.
        int[][] cycles = {{1000, 91}, {1003, 92}, {1007, 91}, {1012, 0}};
        for (int[] cycle : cycles) {
            at(cycle[0]);
            // Minor 0 stands for an empty sighting, which closes the current stay at that cycle's
            // time.
            ranging.onBeaconsDiscovered(REGION, cycle[1] == 0
                    ? Collections.<Beacon>emptyList() : Collections.singletonList(new Beacon(UUID, 9, cycle[1])));
        }
        assertEquals(Arrays.asList("9/92 1003-1007", "9/91 1007-1012"), stays());
    }

    @Test
    public void aMinorAlreadyCachedRaisesNothingAgain() throws Exception {
        BeaconRanging ranging = new BeaconRanging(app);
        // Loads store 1's data first, so minors 11 and 12 can be resolved to story 101 and event
        // 112 when seen.
        ApplicationActionCreator.replaceStaleData(1);
        await(() -> BeaconData.getInstance().getBeacon(1, 12) != null && BlogData.getInstance().getBlog(1, 101) != null
                && EventData.getInstance().getEvent(1, 112) != null);
        see(ranging, 11);
        see(ranging, 12);
        // One notification for each minor, since neither was cached yet.
        assertEquals(2, notifications().size());

        // With the old notifications cleared, seeing the same minors again raises nothing, because
        // both are now in BeaconCache.
        manager().cancelAll();
        see(ranging, 11);
        see(ranging, 12);
        assertEquals(0, notifications().size());
    }

    @Test
    public void beaconCacheKeepsTheTenNewestFirst() {
        BeaconCache<Integer> cache = BeaconCache.getInstance();
        // Adds minors 1 to 12. Only the ten newest stay, newest first, so 1 and 2 are dropped.
        // moveToFront(5) then lifts 5 above 12 and leaves the rest in order.
        for (int minor = 1; minor <= 12; minor++) {
            cache.add(minor);
        }
        cache.moveToFront(5);
        assertEquals(Arrays.asList(5, 12, 11, 10, 9, 8, 7, 6, 4, 3), cache);
    }

    private static void see(BeaconRanging ranging, int minor) {
        ranging.onBeaconsDiscovered(REGION, Collections.singletonList(new Beacon(UUID, 1, minor)));
    }

    /**
     * Takes whole seconds and pins Joda's clock in milliseconds; stays come back in seconds, so
     * at(1000) records as 1000.
     */
    private static void at(long seconds) {
        DateTimeUtils.setCurrentMillisFixed(seconds * 1000);
    }

    /**
     * Formats each stashed stay as "major/minor entered-exited", in the order the Realm DAO
     * returns them.
     */
    private List<String> stays() {
        List<String> stays = new ArrayList<>();
        for (BeaconInteraction stay : new RealmBeaconDAO(app).getBeaconInteractions()) {
            stays.add(stay.getBeaconMajor() + "/" + stay.getBeaconMinor() + " " + stay.getDateEntered() + "-" + stay.getDateExited());
        }
        return stays;
    }

    /**
     * BeaconManager keeps its ranging managers in a static list. Emptying it drops managers left
     * by earlier tests or a destroyed service, so they can't react to sighted().
     */
    private static void forgetRangingManagers() throws Exception {
        Field ranging = BeaconManager.class.getDeclaredField("RANGING");
        ranging.setAccessible(true);
        ((List<?>) ranging.get(null)).clear();
    }

    /** NotificationWrapper posts through the manager of the first Application of this class loader. */
    static NotificationManager manager() throws Exception {
        Field field = NotificationWrapper.class.getDeclaredField("notificationManager");
        field.setAccessible(true);
        return (NotificationManager) field.get(null);
    }

    /**
     * The shadow lets tests count notifications and look one up by tag and id.
     */
    static ShadowNotificationManager notifications() throws Exception {
        return shadowOf(manager());
    }
}
