/*
 * Runs the whole app once for a person to look at, rather than to check it. It seeds the last
 * known network location, launches whatever activity the manifest names as launcher, and waits
 * until home data has loaded. It then prints every visible text of the window and saves a PNG
 * drawn from the decor view. The home data singleton is the only signal it waits on, so screens
 * filled later than that may be missing from the output.
 */
package allelor.com.scheels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import allelor.com.scheels.flux.entities.home.HomeData;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: starts the API server replacement, then the app in its
 * host. Robolectric creates ScheelsApplication from the manifest and launches the manifest's
 * launcher activity; the device's network location is near the store in -Dstart.near (lat,lng).
 * Prints what the screen shows as text and writes its picture to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("API server replacement at " + server.getEndpoint());
        Context context = RuntimeEnvironment.getApplication();
        // Without -Dstart.near the fallback pair is used. The value is split on commas: the first
        // part is the latitude and the second the longitude, and Double.parseDouble ignores spaces
        // around each part. A value without a comma has no second element and stops the run.
        String[] near = System.getProperty("start.near", "43.5446,-96.7311").split(",");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(Double.parseDouble(near[0]));
        location.setLongitude(Double.parseDouble(near[1]));
        // Seeds the Robolectric location manager, so any last-known-location query for the network
        // provider returns this point.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is found through the manifest's launch intent rather than named here,
        // so a change of launcher needs no edit. asSubclass fails if that class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The home record is the readiness signal. A final idle afterwards runs view updates
        // posted after the data arrived, so they show in the dump and the picture.
        await(() -> HomeData.getInstance().getHome() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        printShown(screen);
        // Sized from the decor view after layout; ARGB_8888 keeps the full colour that NATIVE
        // graphics mode renders.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/home.png");
    }

    /**
     * Depth-first walk in child order, printing each non-empty TextView on its own line, indented
     * two spaces. A view that is hidden, or has no part on screen, is skipped along with its whole
     * subtree, so the printout follows what is visible rather than the full view tree.
     */
    private static void printShown(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShown(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
