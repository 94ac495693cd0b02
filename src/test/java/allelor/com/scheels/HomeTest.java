package allelor.com.scheels;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.store.StoreDetailActivity;
import allelor.com.scheels.pages.store.StoreSelectionActivity;
import allelor.com.scheels.pages.web.WebActivity;
import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.view.StoreCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the home page of the saved store, its cards and their taps. */
public class HomeTest extends AppTestCase {

    @Test
    public void homeOfSavedStoreAndItsTaps() throws Exception {
        Settings.getInstance().setStoreId(2, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> "Summit Outfitters Sioux Falls".equals(text(activity, R.id.store_card, R.id.store_label)));
        assertEquals("(605) 555-0188", text(activity, R.id.store_card, R.id.store_number));
        assertEquals("Mon-Sat 10:00AM - 9:00PM, Sun 11:00AM - 6:00PM", text(activity, R.id.store_card, R.id.store_time));
        assertEquals("Current Offers", text(activity, R.id.current_offer, R.id.photo_label));
        assertEquals("Upcoming Events", text(activity, R.id.upcoming_event, R.id.photo_label));
        assertEquals("Expert Blogs", text(activity, R.id.expert_blog, R.id.photo_label));
        assertEquals("Shop Summit", text(activity, R.id.website, R.id.photo_label));
        ((StoreCard) activity.findViewById(R.id.store_card)).getStoreMap()
                .getMapAsync(map -> assertEquals(new LatLng(43.499, -96.772), map.getMarkers().get(0).getPosition()));

        assertEquals(StoreDetailActivity.class.getName(), tap(activity, R.id.store_card));
        assertEquals(StoreSelectionActivity.class.getName(), tap(activity, R.id.map_thumb));
        assertEquals(WebActivity.class.getName(), tap(activity, R.id.website));
        activity.findViewById(R.id.current_offer).performClick();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        controller.pause().stop().destroy();
    }

    private static String text(MainActivity activity, int card, int field) {
        return ((TextView) activity.findViewById(card).findViewById(field)).getText().toString();
    }

    /** Returns the activity class the tap started. */
    private static String tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
