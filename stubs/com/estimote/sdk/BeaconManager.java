// Stand-in for the Estimote SDK's BeaconManager, written for this project: there is no Bluetooth
// radio. connect reports the service ready at once, and a run hands it sightings through
// sighted(), which reach the ranging listener of every manager ranging a matching region.
package com.estimote.sdk;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BeaconManager {

    private static final String TAG = "BeaconManager";
    /**
     * Managers with at least one region being ranged, as the radio would serve them.
     */
    private static final List<BeaconManager> RANGING = new ArrayList<>();

    private final List<Region> rangedRegions = new ArrayList<>();
    private RangingListener rangingListener;
    private MonitoringListener monitoringListener;

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface RangingListener {
        void onBeaconsDiscovered(Region region, List<Beacon> beacons);
    }

    /**
     * Kept for the callers that set one; regions are never monitored, so it is never called.
     */
    public interface MonitoringListener {
        void onEnteredRegion(Region region, List<Beacon> beacons);

        void onExitedRegion(Region region);
    }

    public BeaconManager(Context context) {
    }

    /**
     * One ranging cycle: every manager ranging a region gets, for that region, the beacons of this
     * list that the region matches, in list order (first is nearest), possibly none.
     */
    public static void sighted(List<Beacon> beacons) {
        Log.i(TAG, "sighted " + beacons);
        for (BeaconManager manager : new ArrayList<>(RANGING)) {
            for (Region region : new ArrayList<>(manager.rangedRegions)) {
                List<Beacon> inRegion = new ArrayList<>();
                for (Beacon beacon : beacons) {
                    if (region.contains(beacon)) inRegion.add(beacon);
                }
                if (manager.rangingListener != null) manager.rangingListener.onBeaconsDiscovered(region, inRegion);
            }
        }
    }

    public void setRangingListener(RangingListener listener) {
        rangingListener = listener;
    }

    public void setMonitoringListener(MonitoringListener listener) {
        monitoringListener = listener;
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    /**
     * Ends the connection: this manager gets no more sightings.
     */
    public void disconnect() {
        rangedRegions.clear();
        RANGING.remove(this);
    }

    /**
     * Starting a region already ranged (same identifier) replaces it.
     */
    public void startRanging(Region region) throws RemoteException {
        removeRegion(region);
        rangedRegions.add(region);
        if (!RANGING.contains(this)) RANGING.add(this);
        Log.i(TAG, "ranging " + region);
    }

    public void stopRanging(Region region) throws RemoteException {
        removeRegion(region);
        if (rangedRegions.isEmpty()) RANGING.remove(this);
        Log.i(TAG, "stopped ranging " + region);
    }

    private void removeRegion(Region region) {
        for (int i = rangedRegions.size() - 1; i >= 0; i--) {
            if (rangedRegions.get(i).getIdentifier().equals(region.getIdentifier())) rangedRegions.remove(i);
        }
    }
}
