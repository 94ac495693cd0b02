/*
 * Reads two string values, an access token and a device token, from a private shared preferences
 * file under a fixed name, returning null for a key that was never stored. It only reads; nothing
 * here writes to that file.
 */
package allelor.com.scheels.util.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class DepricatedSettings {

  @Deprecated private static final String    LEGACY_DEVICE_TOKEN    = "deviceToken";
  @Deprecated private static final String    LEGACY_ACCESS_TOKEN    = "accessToken";
  @Deprecated private static final String    LEGACY_PREFRENCE_KEY   =
      "com.allelor.scheels.SCHEELS";

  private final Context           mContext;
  private final SharedPreferences mSharedPreferences;

  DepricatedSettings(@NonNull Context context) {
    mContext = context;
    // MODE_PRIVATE limits the file to this app; the file is opened once and reused by both
    // getters.
    mSharedPreferences = mContext.getSharedPreferences(LEGACY_PREFRENCE_KEY, Context.MODE_PRIVATE);
  }



  @Nullable public String getAccessToken() {
    return mSharedPreferences.getString(LEGACY_ACCESS_TOKEN, null);
  }

  @Nullable public String getDeviceToken() {
    return mSharedPreferences.getString(LEGACY_DEVICE_TOKEN, null);
  }

}
