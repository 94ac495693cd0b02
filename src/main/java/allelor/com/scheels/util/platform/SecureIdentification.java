/*
 * Builds a device identifier from the system's secure ANDROID_ID setting, written twice in a row,
 * so "abc" yields "abcabc".
 */
package allelor.com.scheels.util.platform;

import android.content.Context;
import android.provider.Settings;

class SecureIdentification {

  private final Context context;

  SecureIdentification(Context context) {
    // Fails at construction rather than on the first lookup.
    if (context == null) {
      throw new RuntimeException("Provided Context must not be null");
    }
    this.context = context;
  }

  public String getDeviceUserId() {
    String androidId = retrieveAndroidUserID();
    // A null lookup result becomes "nullnull" through string concatenation.
    return androidId + androidId;
  }

  private String retrieveAndroidUserID() {
    return Settings.Secure.getString(
        context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
  }

}
