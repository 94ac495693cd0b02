/*
 * Checks the app's notifications under Robolectric: pushes sent as the push library's receive
 * broadcast, and the notifications the wrapper raises for stories, events and offers. The first
 * test gathers notifications from both notification managers and compares their titles. The second
 * test loads store 1's data first, then checks each notification's tap intents through
 * assertTapStack. push idles the main looper after sending, because Robolectric delivers
 * broadcasts there and the receiver must have run before the test goes on.
 */
package allelor.com.scheels;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.flux.entities.offer.OfferData;
import allelor.com.scheels.notification.NotificationWrapper;
import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.blog.detail.BlogDetailActivity;
import allelor.com.scheels.pages.event.EventDetailActivity;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.setting.Settings;

import static allelor.com.scheels.BeaconRangingTest.manager;
import static allelor.com.scheels.BeaconRangingTest.notifications;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends AppTestCase {
    /**
     * The Robolectric application of the current test, used as context for broadcasts, system
     * services and the wrapper's calls.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storyPushRaisesTheStorysNotificationOtherPushesGetParsesOwn() throws Exception {
        Settings.getInstance().setStoreId(1, true);
        // Both managers are cleared, so only the notifications raised by the two pushes below are
        // counted in shown.
        for (NotificationManager manager : managers()) {
            manager.cancelAll();
        }
        // Story 301 is of store 3, so not in the saved store's blog cache: it is fetched.
        push("{\"alert\": \"Doors open at 8\"}");
        push("{\"story_id\": 301}");
        // The story is fetched asynchronously, so the test waits until the wrapper's record has a
        // story notification for id 301 before reading the managers.
        await(() -> notifications().getNotification("story", 301) != null);
        // The plain push got Parse's own notification, titled with the app's name; the story push only its story's.
        Set<Notification> shown = new HashSet<>();
        for (NotificationManager manager : managers()) {
            shown.addAll(shadowOf(manager).getAllNotifications());
        }
        List<String> titles = new ArrayList<>();
        for (Notification notification : shown) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        // Sorting makes the comparison independent of HashSet order, so the expected list is
        // written alphabetically.
        Collections.sort(titles);
        // Exactly two titles: a third, such as a library notification for the story push as well,
        // would make the list longer and fail.
        assertEquals(Arrays.asList("Cedar River Smallmouth Tactics", "Summit Outfitters"), titles);
    }

    @Test
    public void notificationTapOpensTheDetailOverMainOnItsSection() throws Exception {
        // Starts loading store 1's stories, events and offers, which arrive asynchronously, so the
        // await below waits for all three items before any notification is shown.
        ApplicationActionCreator.replaceStaleData(1);
        await(() -> BlogData.getInstance().getBlog(1, 101) != null && EventData.getInstance().getEvent(1, 112) != null
                && OfferData.getInstance().getOffer(1, 123) != null);

        NotificationWrapper.INSTANCE.showStoryNotification(app, BlogData.getInstance().getBlog(1, 101));
        assertTapStack("story", 101, DrawerMenuEvent.BLOG, BlogDetailActivity.class);
        // Another story's notification leaves this one's tap in force.
        NotificationWrapper.INSTANCE.showStoryNotification(app, BlogData.getInstance().getBlog(1, 102));
        // Reads the first story notification's PendingIntent through its Robolectric shadow after
        // the second story's notification has been raised.
        assertFalse(shadowOf(notifications().getNotification("story", 101).contentIntent).isCanceled());
        NotificationWrapper.INSTANCE.showEventNotification(app, EventData.getInstance().getEvent(1, 112));
        assertTapStack("event", 112, DrawerMenuEvent.EVENT, EventDetailActivity.class);
        NotificationWrapper.INSTANCE.showOfferNotification(app, OfferData.getInstance().getOffer(1, 123));
        // Offers open WebActivity as the detail screen, not an activity of their own.
        assertTapStack("offer", 123, DrawerMenuEvent.OFFER, WebActivity.class);
    }

    /** NotificationWrapper's manager and Parse's, that of the current Application. */
    private Set<NotificationManager> managers() throws Exception {
        // The HashSet collapses the two when the wrapper's manager is the same instance as the
        // application's, so no notification is gathered twice.
        return new HashSet<>(Arrays.asList(manager(), app.getSystemService(NotificationManager.class)));
    }

    private void push(String data) {
        // The intent is limited to the app's own package, so only the app's receivers get it, and
        // the JSON payload travels in the com.parse.Data extra.
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("com.parse.Data", data));
        // Runs the queued broadcast delivery now, so the receiver has acted before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getSavedIntents gives the intents the content PendingIntent was built from. The expected
     * stack is MainActivity at the bottom, with DRAWER_MENU_EVENT set to the section, and the
     * detail activity on top, so that Back from the detail lands on the main screen at that
     * section. If no notification of that kind and id was recorded, the getNotification result is
     * null and the call fails.
     */
    private static void assertTapStack(String kind, int id, DrawerMenuEvent section, Class<?> detail) throws Exception {
        Intent[] stack = shadowOf(notifications().getNotification(kind, id).contentIntent).getSavedIntents();
        assertEquals(2, stack.length);
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(section, stack[0].getSerializableExtra("DRAWER_MENU_EVENT"));
        assertEquals(detail.getName(), stack[1].getComponent().getClassName());
    }
}
