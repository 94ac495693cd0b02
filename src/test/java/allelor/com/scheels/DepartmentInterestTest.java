/*
 * Drives DepartmentInterestActivity under Robolectric with store 2 set explicitly. The first test
 * sets the checkboxes so that only Hunting and Camping are unticked, taps the complete action,
 * waits for four successful store changes of distinct types, and then reads the departments back
 * from the service. The second test clears the static service client and points the endpoint at a
 * closed port, expects a failure snackbar with the activity still open, then restores the endpoint
 * and retries until the activity finishes.
 */
package allelor.com.scheels;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.department.Department;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import allelor.com.scheels.flux.entities.beacon.BeaconChange;
import allelor.com.scheels.flux.entities.blog.BlogChange;
import allelor.com.scheels.flux.entities.event.EventChange;
import allelor.com.scheels.flux.entities.offer.OfferChange;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;
import allelor.com.scheels.pages.blog.interest.DepartmentInterestActivity;
import allelor.com.scheels.setting.Settings;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Unchecked departments reach the server for this device; the store's data reloads. */
public class DepartmentInterestTest extends AppTestCase {

    @Test
    public void completeSendsUnselectedAndReloads() throws Exception {
        Settings.getInstance().setStoreId(2, true);
        ActivityController<DepartmentInterestActivity> controller = Robolectric.buildActivity(DepartmentInterestActivity.class).setup();
        DepartmentInterestActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.interest_recycler);
        // The loop below walks only child views, so it waits until all seven rows are bound.
        await(() -> list.getChildCount() == 7);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.department_title);
            CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.department_selected);
            // A row is clicked when its checked state equals "is Hunting or Camping". A checked
            // Hunting row is unticked and an unchecked Fishing row is ticked, so afterwards
            // exactly those two rows are unchecked whatever the starting state.
            if (box.isChecked() == asList("Hunting", "Camping").contains(name.getText().toString())) {
                box.performClick();
            }
        }

        // The collector is created before the tap so that it receives the changes the save causes.
        StoreChanges changes = new StoreChanges();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_complete, 0);
        await(() -> changes.received.size() == 4);
        changes.stop();
        Set<Class<?>> reloaded = new HashSet<>();
        for (StoreChangeEvent change : changes.received) {
            // HashSet.add returns false for a class it already holds, so a repeated change type
            // fails here just as an unsuccessful change does. Four distinct classes then let the
            // next check prove that blog, event, offer and beacon each reloaded once.
            assertTrue(change.wasSuccessful() && reloaded.add(change.getClass()));
        }
        assertTrue(reloaded.containsAll(asList(BlogChange.class, EventChange.class, OfferChange.class, BeaconChange.class)));
        controller.pause().stop().destroy();

        List<Department> departments = new ArrayList<>();
        // The failure callback does nothing, so a failed read shows up as the wait below timing
        // out.
        Scheels.getService().getDepartments(new Callback<DataCollection<Department>>() {
            @Override
            public void success(DataCollection<Department> collection, Response response) {
                departments.addAll(collection.getData());
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        await(() -> departments.size() == 7);
        for (Department department : departments) {
            // The unselected flag must be true for ids 1 and 3 and false for every other
            // department.
            assertEquals(asList(1, 3).contains(department.getId()), department.isUnselected());
        }
    }

    @Test
    public void aFailedSaveKeepsTheScreenOpenForAnotherTry() throws Exception {
        Settings.getInstance().setStoreId(2, true);
        ActivityController<DepartmentInterestActivity> controller = Robolectric.buildActivity(DepartmentInterestActivity.class).setup();
        DepartmentInterestActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.interest_recycler);
        await(() -> list.getChildCount() == 7);
        Toolbar bar = (Toolbar) activity.findViewById(R.id.toolbar);

        // The network is down: the client is pointed at a port where nothing listens.
        String endpoint = System.getProperty("scheels.endpoint");
        // The private static client is reached by reflection and cleared after each endpoint
        // change, so no client built against the previous endpoint is kept.
        Field service = Scheels.class.getDeclaredField("sScheelsService");
        service.setAccessible(true);
        // Port 0 lets the system pick a free port, and the socket is closed when the try block
        // ends, so nothing listens there when the request is sent.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("scheels.endpoint", "http://127.0.0.1:" + closed.getLocalPort() + "/api");
        }
        service.set(null, null);
        try {
            bar.getMenu().performIdentifierAction(R.id.action_complete, 0);
            await(() -> activity.findViewById(R.id.snackbar_text) != null);
        } finally {
            System.setProperty("scheels.endpoint", endpoint);
            service.set(null, null);
        }
        assertEquals(activity.getString(R.string.interest_save_failed),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(activity.isFinishing());

        // The retry goes to the restored endpoint, and a successful save finishes the activity.
        bar.getMenu().performIdentifierAction(R.id.action_complete, 0);
        await(activity::isFinishing);
        controller.pause().stop().destroy();
    }
}
