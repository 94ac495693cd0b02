/*
 * Static helpers that return null in place of a failed list lookup or an empty string.
 */
package allelor.com.scheels.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.List;

public class SafeAccess {

    @Nullable
    public static <T> T get(List<T> target, int position) {
        // Any exception from the lookup, such as an index out of range or a null list, is
        // swallowed; position 3 on a two-item list returns null.
        T object = null;
        try {
            object = target.get(position);
        } catch (Exception e) {
        }
        return object;
    }

    @Nullable
    public static String emptyToNull(@Nullable String imageUrl) {
        return (TextUtils.isEmpty(imageUrl)) ? null : imageUrl;
    }
}
