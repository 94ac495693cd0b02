/*
 * Starts the application declared in the manifest under Robolectric and checks what its startup
 * leaves behind: device config values, an analytics tracker, and a started beacon monitoring
 * service. It then launches the package's launcher activity and checks that MainActivity opens on
 * the pager's first page with the toolbar titled Home.
 */
package allelor.com.scheels;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings.Secure;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.allelor.scheelscore.DeviceConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import allelor.com.scheels.analytics.pageview.GATracker;
import allelor.com.scheels.beacon.service.BeaconMonitoringService;
import allelor.com.scheels.pages.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The application from the manifest sets itself up and the launcher opens on Home. */
public class StartTest extends AppTestCase {

    @Test
    public void applicationStartsAndLauncherOpensOnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String androidId = Secure.getString(app.getContentResolver(), Secure.ANDROID_ID);
        // The device id is expected to be the Android id written twice; for an Android id of "abc"
        // it would be "abcabc".
        assertEquals(androidId + androidId, DeviceConfig.getDeviceId());
        assertEquals("android", DeviceConfig.getPlatform());
        assertEquals("1.0", DeviceConfig.getVersion());
        assertNotNull(GATracker.PAGE.getTracker());
        // getNextStartedService returns the earliest service start not yet read, so the beacon
        // monitoring service must be the first service the startup starts.
        assertEquals(BeaconMonitoringService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The launcher label is read through the package manager, as the device launcher would
        // show it.
        assertEquals("Summit Outfitters", app.getPackageManager().getActivityInfo(launch.getComponent(), 0).loadLabel(app.getPackageManager()).toString());
        // setup drives the activity through create, start and resume until it is visible, so the
        // pager and toolbar exist when they are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertEquals(0, ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Home", ((TextView) controller.get().findViewById(R.id.toolbar).findViewById(R.id.title)).getText().toString());
        // The activity is torn down so it leaves no running activity behind for later tests.
        controller.pause().stop().destroy();
    }
}
