/*
 * Checks whether an intent's extras hold every given key.
 */
package allelor.com.scheels.util.intent;

import android.content.Intent;
import android.os.Bundle;

public class BundleUtils {

    public static boolean contains(Intent intent, String... bundleIdentifiers) {
        // A null intent or null extras give false; with extras present and no keys given, the
        // result is true.
        boolean containsAll = false;

        if (intent != null && intent.getExtras() != null) {
            containsAll = true;
            Bundle extras = intent.getExtras();
            // The loop runs through every key, but one miss leaves the result false: with keys a
            // and b and only a present, the result is false.
            for (String bundleIdentifier:bundleIdentifiers) {
                if (!extras.containsKey(bundleIdentifier)) {
                    containsAll = false;
                }
            }
        }

        return containsAll;
    }
}
