/*
 * Tests the prompt MainActivity shows when it hears a beacon of a store other than the saved one.
 * signal sets the time of the last store-change request, sends a beacon through BeaconEvent and
 * idles the main looper, so each check sees the activity's reaction at once. Taken together, the
 * cases show a prompt only for another store and only when the last request is at least six hours
 * old: five hours gives none, seven gives one. Beacons that cause no prompt leave the wait
 * unchanged, a shown prompt restarts it, and broadcasts not sent through BeaconEvent cause none.
 */
package allelor.com.scheels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import allelor.com.scheels.beacon.controller.BeaconEvent;
import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.setting.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreChangePromptTest extends AppTestCase {

    @Test
    public void anotherStoresBeaconPromptsAndYesSwitchesStore() throws Exception {
        Settings.getInstance().setStoreId(1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The store label fills asynchronously, so the test waits for store 1's name before any
        // beacon is sent.
        await(() -> "Summit Outfitters Fargo".equals(storeName(activity)));

        // Store 2's beacon with the last request seven hours ago, past the six-hour wait.
        signal(activity, 7, 2);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.new_store_message), shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the Yes click queued, so the store switch starts before the await.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "Summit Outfitters Sioux Falls".equals(storeName(activity)));
        // Yes has changed the saved store as well as the label.
        assertEquals(2, Settings.getInstance().getStoreId());

        controller.pause().stop().destroy();
    }

    @Test
    public void promptsOnlyForAnotherStoreAndAtMostEverySixHours() {
        Settings.getInstance().setStoreId(1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Five hours is too soon, and store 1 is the saved store, so neither signal prompts.
        signal(controller.get(), 5, 2);
        signal(controller.get(), 7, 1);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        signal(controller.get(), 7, 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        controller.pause().stop().destroy();
    }

    @Test
    public void signalsWithoutPromptKeepTheWaitAndAShownPromptStartsIt() {
        Settings.getInstance().setStoreId(1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A same-store signal at seven hours leaves the request time seven hours old.
        signal(controller.get(), 7, 1);
        BeaconEvent.sendBroadcast(controller.get(), 1, 12);
        // A beacon of store 2 then prompts, which shows that the two store 1 signals did not
        // restart the wait.
        BeaconEvent.sendBroadcast(controller.get(), 2, 21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No second dialog after No: the shown prompt restarted the wait, and the saved store
        // stays 1.
        BeaconEvent.sendBroadcast(controller.get(), 2, 22);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, Settings.getInstance().getStoreId());
        controller.pause().stop().destroy();
    }

    @Test
    public void beaconBroadcastsOfOtherAppsAreNotHeard() {
        Settings.getInstance().setStoreId(1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The request time is seven hours old, so store 2's beacon would prompt if the broadcast
        // were heard.
        Settings.getInstance().setStoreChangeRequest(DateTime.now().minusHours(7));
        // The intent has the same action and beacon extras but is sent directly instead of through
        // BeaconEvent.sendBroadcast; it and the extra-less intent after it give no dialog.
        controller.get().sendBroadcast(new Intent("com.allelor.scheels.BeaconBroadcast")
                .putExtra("beaconMajor", 2).putExtra("beaconMinor", 21));
        controller.get().sendBroadcast(new Intent("com.allelor.scheels.BeaconBroadcast"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        controller.pause().stop().destroy();
    }

    /** A beacon of the store, the last store-change request the given hours ago. */
    private static void signal(Activity activity, int hoursAgo, int storeId) {
        Settings.getInstance().setStoreChangeRequest(DateTime.now().minusHours(hoursAgo));
        // Minor is storeId * 10 + 1, so store 2 sends minor 21 and store 1 minor 11.
        BeaconEvent.sendBroadcast(activity, storeId, storeId * 10 + 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storeName(Activity activity) {
        TextView name = activity.findViewById(R.id.store_label);
        // Null until the label view exists, so the awaits above can poll while the layout is still
        // loading.
        return name == null ? null : name.getText().toString();
    }
}
