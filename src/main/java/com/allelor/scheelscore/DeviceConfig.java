/*
 * Holds device identity and client details in process-wide static fields that any code can read or
 * overwrite through the paired getters and setters; nothing is validated and every value starts as
 * null until set. debug() formats deviceId, platform and version into one line and leaves
 * authToken out.
 */
package com.allelor.scheelscore;

public class DeviceConfig {

    public static String deviceId = null;
    public static String platform = null;
    public static String version = null;
    @Deprecated
    public static String authToken = null;

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        DeviceConfig.deviceId = deviceId;
    }

    public static String getPlatform() {
        return platform;
    }

    public static void setPlatform(String platform) {
        DeviceConfig.platform = platform;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        DeviceConfig.version = version;
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static void setAuthToken(String authToken) {
        DeviceConfig.authToken = authToken;
    }

    public static String debug() {
        return String.format("deviceId -> %s, platform -> %s, version -> %s", deviceId, platform, version);
    }

}
