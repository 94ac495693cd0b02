/*
 * Offers a static get that never returns a string: every call throws a RuntimeException.
 */
package allelor.com.scheels.util;

import android.content.Context;
import android.support.annotation.Nullable;

public class KeyHashUtil {

    @Nullable
    public static String get(Context context) {
        throw new RuntimeException("Reading app signatures from getPackageInfo: app signatures could be exploited");
    }
}
