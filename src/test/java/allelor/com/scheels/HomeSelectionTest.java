/*
 * Checks which store HomeSelectionController puts in its home query. Each check takes the query
 * from the controller's callback, sends it through HomeActionCreator.requestHome, waits for the
 * HomeChange, and reads the store id from HomeData. The steps share the shadow location manager
 * and the Settings singleton, so order matters: the location is set first and removed only for the
 * final fallback case.
 */
package allelor.com.scheels;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.allelor.scheelscore.dto.home.HomeQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.flux.base.store.StoreChangeEvent;
import allelor.com.scheels.flux.entities.home.HomeActionCreator;
import allelor.com.scheels.flux.entities.home.HomeChange;
import allelor.com.scheels.flux.entities.home.HomeData;
import allelor.com.scheels.pages.home.HomeSelectionController;
import allelor.com.scheels.setting.Settings;

import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home request rules: explicit store, else network location, else store 1. */
public class HomeSelectionTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void explicitThenLocatedThenFallbackStore() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        Location nearSiouxFalls = new Location(NETWORK_PROVIDER);
        nearSiouxFalls.setLatitude(43.5446);
        nearSiouxFalls.setLongitude(-96.7311);
        locations.setLastKnownLocation(NETWORK_PROVIDER, nearSiouxFalls);

        // An explicit store 3 is used even though a location is known.
        Settings.getInstance().setStoreId(3, true);
        assertEquals(3, homeStoreId());
        // With the same id marked not explicit, the location decides, giving store 2. Resolving a
        // store this way does not mark it explicit.
        Settings.getInstance().setStoreId(3, false);
        assertEquals(2, homeStoreId());
        assertFalse(Settings.getInstance().isStoreExplicit());

        // With no last location and the network provider off, the query falls back to store 1.
        locations.setLastKnownLocation(NETWORK_PROVIDER, null);
        locations.setProviderEnabled(NETWORK_PROVIDER, false);
        assertEquals(1, homeStoreId());
    }

    private int homeStoreId() throws Exception {
        // Success is asserted first, so a failed request cannot pass by leaving an earlier step's
        // home in HomeData.
        assertTrue(requestHome().wasSuccessful());
        return HomeData.getInstance().getHome().getStore().getId();
    }

    /** Asks for the home as HomeFragment does; returns the change that answers it. */
    private StoreChangeEvent requestHome() throws Exception {
        List<HomeQuery> queries = new ArrayList<>();
        // The query comes back through a callback, so the size is awaited rather than read at
        // once.
        new HomeSelectionController(context).getStoreQuery(queries::add);
        await(() -> queries.size() == 1);
        // The collector is created before the request so that it catches the answer.
        StoreChanges changes = new StoreChanges();
        HomeActionCreator.requestHome(queries.get(0));
        // A home of another store also asks for that store's pages, whose changes may come first.
        await(() -> changes.received.stream().anyMatch(HomeChange.class::isInstance));
        changes.stop();
        // The await above guaranteed a HomeChange in the list, so get() finds one and earlier page
        // changes are skipped.
        return changes.received.stream().filter(HomeChange.class::isInstance).findFirst().get();
    }
}
