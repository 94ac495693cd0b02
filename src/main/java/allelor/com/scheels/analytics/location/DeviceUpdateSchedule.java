/*
 * Sends this device's record to the server once at start and then every 24 hours. Each scheduled
 * run only posts to the main thread, which asks LocationUtil for a network location. The listener
 * callback that fires builds a Device from DeviceConfig's identity, that location and the store
 * selected in Settings, then puts it through DeviceModel. DeviceConfig and Settings are read when
 * the put is built, not when the schedule starts, so the identity set in
 * ScheelsApplication.onCreate and the latest store choice are what get sent.
 */
package allelor.com.scheels.analytics.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.allelor.scheelscore.DeviceConfig;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.model.DeviceModel;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import allelor.com.scheels.setting.Settings;
import allelor.com.scheels.util.location.LocationUtil;
import allelor.com.scheels.util.location.SimpleLocationListener;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeviceUpdateSchedule {
    /**
     * The run itself only posts to the main thread and returns, so this thread never waits on the
     * location or the network.
     */
    private final ScheduledExecutorService mScheduledExecutor = Executors.newScheduledThreadPool(1);
    private final DeviceUpdater mDeviceUpdater;

    public DeviceUpdateSchedule(Context context) {
        mDeviceUpdater = new DeviceUpdater(new LocationUtil(context));
    }

    public void startRecurring(){
        // Runs at once, then every 24 hours, on a single background thread.
        mScheduledExecutor.scheduleAtFixedRate(mDeviceUpdater, 0l, 24l, TimeUnit.HOURS);
    }

    private static class DeviceUpdater implements Runnable{

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final DeviceModel deviceModel = new DeviceModel();
        private final LocationUtil locationUtil;

        DeviceUpdater(LocationUtil locationUtil) {
            this.locationUtil = locationUtil;
        }

        @Override
        public void run() {
            // LocationUtil may answer on the calling thread, which needs a Looper, so ask from the
            // main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only onLocationChanged and onProviderDisabled are overridden; a status
                    // change or a provider being enabled puts nothing.
                    locationUtil.getLocationFromNetwork(new SimpleLocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            putDevice(location);
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                            // Without a network location the device is put without one.
                            putDevice(null);
                        }
                    });
                }
            });
        }

        /**
         * location is null when the provider is disabled, so LocationUtil.getLat and getLng
         * receive null from that path.
         */
        private void putDevice(Location location) {
            // The store id is read from Settings at this moment, so a store chosen between runs is
            // sent on the next one.
            Device device = new Device.Builder()
                    .withId(DeviceConfig.getDeviceId())
                    .withPlatform(DeviceConfig.getPlatform())
                    .withLatitude(LocationUtil.getLat(location))
                    .withLongitude(LocationUtil.getLng(location))
                    .withSelectedStoreId(Settings.getInstance().getStoreId())
                    .build();
            deviceModel.putDevice(device, new Callback<Data<Device>>() {
                @Override
                public void success(Data<Device> deviceData, Response response) {

                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }
}
