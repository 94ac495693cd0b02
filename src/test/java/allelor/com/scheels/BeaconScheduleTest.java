/*
 * Covers three recurring jobs against the in-process API server: posting stashed beacon stays,
 * putting the device record, and cleaning the beacon cache. The server keeps what earlier tests
 * posted, so the post test compares against counts taken before it runs. Each check polls through
 * await, which drives the main looper where Retrofit callbacks and data updates arrive.
 */
package allelor.com.scheels;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.allelor.scheelscore.DeviceConfig;
import com.allelor.scheelscore.dto.beacon.BeaconInteraction;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.model.DeviceModel;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import allelor.com.scheels.analytics.beacon.BeaconPostSchedule;
import allelor.com.scheels.analytics.beacon.RealmBeaconDAO;
import allelor.com.scheels.analytics.location.DeviceUpdateSchedule;
import allelor.com.scheels.beacon.cache.BeaconCache;
import allelor.com.scheels.beacon.cache.BeaconCacheCleaner;
import allelor.com.scheels.flux.base.data.Association;
import allelor.com.scheels.flux.entities.beacon.BeaconData;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.flux.entities.offer.OfferData;
import allelor.com.scheels.setting.Settings;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeaconScheduleTest extends AppTestCase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void postSchedulePostsStashedStaysThenClearsThem() throws Exception {
        // Nothing stashed: the first run posts nothing.
        int postsBefore = posts();
        // This first schedule starts while nothing is stashed.
        BeaconPostSchedule idle = new BeaconPostSchedule(app);
        idle.startRecurring();
        // The schedule's private executor is reached so that a no-op task can be submitted and
        // blocked on before any stay is stashed.
        Field executor = BeaconPostSchedule.class.getDeclaredField("mScheduledExecutor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(idle)).submit(() -> { }).get();

        RealmBeaconDAO dao = new RealmBeaconDAO(app);
        // Stays are kept in epoch seconds, so the system time is divided down from milliseconds.
        long entered = System.currentTimeMillis() / 1000;
        // Stay 11 lasts 5 s and stay 12 lasts 4 s, and both start on the same major, 1.
        dao.stashBeaconInteraction(stay(11, entered, entered + 5));
        dao.stashBeaconInteraction(stay(12, entered + 5, entered + 9));
        // Posted interactions pile up on the shared server, so only those after this count belong
        // to this test.
        int before = server.getBeaconInteractions().size();
        new BeaconPostSchedule(app).startRecurring();
        // The DAO empties only after a post succeeds, so an empty DAO means both stays reached the
        // server.
        await(() -> dao.getBeaconInteractions().isEmpty());

        JsonArray posted = server.getBeaconInteractions();
        assertEquals(before + 2, posted.size());
        // The second new entry is the later stay: minor 12, ending at entered + 9.
        assertEquals(12, posted.get(before + 1).getAsJsonObject().get("beacon_minor").getAsInt());
        assertEquals(entered + 9, posted.get(before + 1).getAsJsonObject().get("ended_at").getAsLong());
        // Both stays went out in a single POST, and the idle run added none.
        assertEquals(postsBefore + 1, posts());
    }

    /**
     * Counts log entries that match the method and path exactly.
     */
    private static int posts() {
        return Collections.frequency(server.getRequests(), "POST /api/v2/analytics/beacons");
    }

    @Test
    public void deviceUpdateSchedulePutsTheDeviceRecord() throws Exception {
        Settings.getInstance().setStoreId(3, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(41.9779);
        here.setLongitude(-91.6656);
        // Gives the device update job a location to report for store 3.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        new DeviceUpdateSchedule(app).startRecurring();

        // Asks the server for this device until the record carries this location.
        Device[] device = {null};
        // Stops a new GET from starting while one is still in flight. It is reset on success and
        // on failure, so a failed request is simply retried on a later poll.
        boolean[] asking = {false};
        await(() -> {
            // The null check comes first because getLatitude returns a boxed Double, and comparing
            // a null with a double would throw.
            if (device[0] != null && device[0].getLatitude() != null && device[0].getLatitude() == 41.9779) return true;
            if (!asking[0]) {
                asking[0] = true;
                new DeviceModel().getDevice(DeviceConfig.getDeviceId(), new Callback<Data<Device>>() {
                    public void success(Data<Device> data, Response response) { device[0] = data.getData(); asking[0] = false; }
                    public void failure(RetrofitError error) { asking[0] = false; }
                });
            }
            return false;
        });
        assertEquals(-91.6656, device[0].getLongitude(), 0);
        // The store id comes from the saved setting above, not from the location.
        assertEquals(Integer.valueOf(3), device[0].getSelectedStoreId());
        assertEquals(DeviceConfig.getPlatform(), device[0].getPlatform());
    }

    @Test
    public void cacheCleanerEmptiesBeaconCacheAndReloadsTheStoresData() throws Exception {
        Settings.getInstance().setStoreId(3, true);
        BeaconCache.getInstance().add(31);
        Date start = new Date();
        // 31 sits in the beacon cache, and the job should both empty the cache and refetch store
        // 3's data.
        new BeaconCacheCleaner().startRecurring();

        List<Association<?>> caches = Arrays.asList(BlogData.getInstance().getCache(), EventData.getInstance().getCache(),
                OfferData.getInstance().getCache(), BeaconData.getInstance().getCache());
        await(() -> {
            for (Association<?> cache : caches) {
                // A cache passes only once it belongs to store 3 and was updated after this test
                // began, so data loaded earlier doesn't count.
                if (cache.getStoreId() != 3 || cache.getLastUpdated().before(start)) return false;
            }
            return true;
        });
        assertTrue(BeaconCache.getInstance().isEmpty());
    }

    /**
     * Builds a stay on major 1 with the app-state flag set to true; times are in seconds.
     */
    private static BeaconInteraction stay(int minor, long entered, long exited) {
        return new BeaconInteraction.Builder().setBeaconMajor(1).setBeaconMinor(minor)
                .setDateEntered(entered).setDateExited(exited).setAppState(true).build();
    }
}
