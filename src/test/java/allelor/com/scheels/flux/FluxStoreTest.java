/*
 * Drives two flux action creators against the test server and checks the store change events they
 * post on the default EventBus. awaitChange registers the Changes listener, waits for an event of
 * the requested type, returns the first one received and unregisters in a finally block, so the
 * listener never outlives the call. One test checks that a department load lands in InterestData
 * under its store; the other checks that a failed home request arrives as an unsuccessful change
 * and leaves the home data and the saved store as they were.
 */
package allelor.com.scheels.flux;

import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.dto.home.HomeQuery;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.AppTestCase;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;
import allelor.com.scheels.flux.entities.home.HomeActionCreator;
import allelor.com.scheels.flux.entities.home.HomeChange;
import allelor.com.scheels.flux.entities.home.HomeData;
import allelor.com.scheels.flux.entities.interest.InterestActionCreator;
import allelor.com.scheels.flux.entities.interest.InterestChange;
import allelor.com.scheels.flux.entities.interest.InterestData;
import allelor.com.scheels.setting.Settings;
import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FluxStoreTest extends AppTestCase {

    /** Receives the store changes the flux stores post on the default bus. */
    public static class Changes {
        /**
         * Holds events of both change types in arrival order, as EventBus posts them.
         */
        final List<StoreChangeEvent> received = new ArrayList<>();

        /**
         * EventBus picks handlers by parameter type, so each change type needs its own onEvent
         * method.
         */
        public void onEvent(InterestChange change) {
            received.add(change);
        }

        public void onEvent(HomeChange change) {
            received.add(change);
        }
    }

    /**
     * One listener per test instance, registered only while awaitChange runs.
     */
    private final Changes changes = new Changes();

    private StoreChangeEvent awaitChange(Class<? extends StoreChangeEvent> type) throws Exception {
        EventBus.getDefault().register(changes);
        try {
            await(() -> changes.received.stream().anyMatch(type::isInstance));
            // The earliest received event of that type; events of the other type are skipped.
            return changes.received.stream().filter(type::isInstance).findFirst().get();
        } finally {
            EventBus.getDefault().unregister(changes);
        }
    }

    @Test
    public void departmentsLandInInterestDataUnderTheStore() throws Exception {
        InterestActionCreator.requestAllDepartments(3);
        StoreChangeEvent change = awaitChange(InterestChange.class);
        assertTrue(change.wasSuccessful());
        assertEquals(3, InterestData.getInstance().getCache().getStoreId());
        List<Department> departments = InterestData.getInstance().getCache().getItems();
        // Seven departments for store 3, read in the order they were served, with Hunting first.
        assertEquals(7, departments.size());
        assertEquals("Hunting", departments.get(0).getName());
    }

    @Test
    public void failedRequestReachesTheStoreAsAFailedChange() throws Exception {
        Settings.getInstance().setStoreId(2, true);
        // The current home object is kept so that identity can be compared after the failure.
        Object home = HomeData.getInstance().getHome();
        // Store 99 is unknown to the server, which answers 404.
        HomeActionCreator.requestHome(new HomeQuery.Builder().withStoreId(99));
        StoreChangeEvent change = awaitChange(HomeChange.class);
        assertFalse(change.wasSuccessful());
        assertEquals(404, ((RetrofitError) change.getError()).getResponse().getStatus());
        // The same object as before: a failed request does not replace the home data.
        assertSame(home, HomeData.getInstance().getHome());
        // The request's store id is not written to settings, so the saved store stays 2.
        assertEquals(2, Settings.getInstance().getStoreId());
    }
}
