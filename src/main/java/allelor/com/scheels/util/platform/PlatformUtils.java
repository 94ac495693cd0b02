/*
 * Gathers app and device details: a fixed platform name, the installed version name, a device id
 * and a stored access token. The device id comes from the legacy preferences when a token is
 * stored there, otherwise from the secure settings identifier.
 */
package allelor.com.scheels.util.platform;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PlatformUtils {

  private static final String                PLATFORM_NAME = "android";
  private final        Context               mContext;
  private final        SecureIdentification  mIdentification;
  private final        DepricatedSettings    mDepricatedSettings;

  public PlatformUtils(Context context) {
    mContext = context;
    mIdentification = new SecureIdentification(mContext);
    mDepricatedSettings = new DepricatedSettings(context);
  }

  @NonNull public String getPlatformName() {
    return PLATFORM_NAME;
  }

  @Nullable public String getVersionName() {
    String result = null;
    try {
      // Any failure reading package info, such as a missing package, is swallowed and the method
      // returns null.
      result = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
    } catch (Exception ignored) {
    }
    return result;
  }

  public String getDeviceId() {
    // A stored legacy token wins; only when it is null does the device identifier get computed.
    String result = mDepricatedSettings.getDeviceToken();
    if (result == null) {
      result = mIdentification.getDeviceUserId();
    }

    return result;
  }

  public String getAccessToken() {
    return mDepricatedSettings.getAccessToken();
  }
}
