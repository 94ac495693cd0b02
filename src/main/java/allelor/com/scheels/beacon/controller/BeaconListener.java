/*
 * Callback that receives the major and minor numbers of each beacon signal.
 */
package allelor.com.scheels.beacon.controller;

public interface BeaconListener {
    public void onSignalEmitted(int beaconMajor, int beaconMinor);
}
