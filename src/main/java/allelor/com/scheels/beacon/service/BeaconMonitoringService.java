/*
 * Ranges nearby Estimote beacons that share one proximity UUID, and starts three recurring
 * background tasks while this Android service lives. The static flags tell other code whether the
 * service is running and whether a client is bound. Each bind change is also pushed into
 * BeaconRanging, so the visit records it builds carry the app state. onCreate creates the beacon
 * manager, attaches a new BeaconRanging as the ranging listener, connects, and starts ranging once
 * the connection reports ready. onDestroy stops ranging and disconnects.
 */
package allelor.com.scheels.beacon.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;

import java.util.List;

import allelor.com.scheels.analytics.beacon.BeaconPostSchedule;
import allelor.com.scheels.analytics.location.DeviceUpdateSchedule;
import allelor.com.scheels.beacon.cache.BeaconCacheCleaner;

public class BeaconMonitoringService extends Service {

    //region Constants
    private static final String ESTIMOTE_PROXIMITY_UUID = "69086ab0-24b4-11e4-8c21-0800200c9a66";
    /**
     * Major and minor are null, so the region matches every beacon that has this proximity UUID,
     * whatever its major or minor.
     */
    private static final Region ALL_ESTIMOTE_BEACONS = new Region("regionId", ESTIMOTE_PROXIMITY_UUID, null, null);
    //endregion

    //region Static Fields
    public static boolean isRunning = false;
    /**
     * BeaconRanging reads this flag to stamp a new visit's app state and to decide whether to
     * broadcast a sighting.
     */
    public static boolean isBound = false;
    //endregion

    //region Member Variables
    private final Handler handler = new Handler();
    /**
     * getService hands back the running service instance to code that holds this binder.
     */
    private final IBinder binder = new Binder() {
        public BeaconMonitoringService getService() {
            return BeaconMonitoringService.this;
        }
    };

    private BeaconManager beaconManager;

    //endregion

    public static Intent getStartIntent(@NonNull final Context context) {
        return new Intent(context, BeaconMonitoringService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent itself carries nothing used here.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        isRunning = true;

        initializeBeaconScanning();
        // The three recurring tasks start on every onCreate, even on devices where beacon scanning
        // was skipped.
        initializeScheduledTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isRunning = false;
        // Ranging and the manager's connection end with the service.
        if (beaconManager != null) {
            try {
                beaconManager.stopRanging(ALL_ESTIMOTE_BEACONS);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Ranging is stopped first, while the manager is still connected, and then the
            // connection is released.
            beaconManager.disconnect();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        isBound = true;
        BeaconRanging.setBeaconOpen(isBound);
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        isBound = true;
        BeaconRanging.setBeaconOpen(isBound);

        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isBound = false;
        BeaconRanging.setBeaconOpen(isBound);
        // Returning true makes the system call onRebind rather than onBind on the next bind, so
        // isBound is still set to true again.
        return true;
    }

    protected void initializeBeaconScanning() {
        // Below API 18, where Bluetooth LE arrived, no manager is created and beaconManager stays
        // null; onDestroy guards against that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            beaconManager = new BeaconManager(this);
            beaconManager.setMonitoringListener(beaconMonitoringListener);
            beaconManager.setRangingListener(new BeaconRanging(this));

            // startRanging is deferred to this callback because ranging can only begin once the
            // manager's connection is ready.
            beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
                @Override
                public void onServiceReady() {
                    try {
                        beaconManager.startRanging(ALL_ESTIMOTE_BEACONS);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected void initializeScheduledTask() {
        BeaconPostSchedule beaconPostSchedule = new BeaconPostSchedule(this);
        DeviceUpdateSchedule deviceUpdateSchedule = new DeviceUpdateSchedule(this);
        BeaconCacheCleaner beaconCacheCleaner = new BeaconCacheCleaner();
        beaconPostSchedule.startRecurring();
        deviceUpdateSchedule.startRecurring();
        beaconCacheCleaner.startRecurring();
    }

    /**
     * Entering and exiting a region start and stop ranging of the same all-beacon region.
     */
    protected BeaconManager.MonitoringListener beaconMonitoringListener = new BeaconManager.MonitoringListener() {
        @Override
        public void onEnteredRegion(Region region, List<Beacon> list) {
            try {
                beaconManager.startRanging(ALL_ESTIMOTE_BEACONS);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onExitedRegion(Region region) {
            try {
                beaconManager.stopRanging(ALL_ESTIMOTE_BEACONS);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

}
