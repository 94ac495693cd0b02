/*
 * Runs a daily job on one background thread that empties the shared beacon cache and asks for the
 * current store's data to be replaced. startRecurring runs the job at once and then every 24
 * hours. Each call to startRecurring schedules one more such job on the same thread.
 */
package allelor.com.scheels.beacon.cache;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.setting.Settings;

public class BeaconCacheCleaner {
    private final ScheduledExecutorService mScheduledExecutor = Executors.newScheduledThreadPool(1);
    private final CacheCleaner mCacheCleaner = new CacheCleaner();

    public void startRecurring(){
        mScheduledExecutor.scheduleAtFixedRate(mCacheCleaner, 0l , 24l, TimeUnit.HOURS);
    }

    private static class CacheCleaner implements Runnable{

        /**
         * The cache is typed as Integer here through the raw instance that getInstance returns.
         */
        private final BeaconCache<Integer> beaconCache = BeaconCache.getInstance();

        @Override
        public void run() {
            beaconCache.clear();
            ApplicationActionCreator.replaceStaleData(Settings.getInstance().getStoreId());
        }
    }
}
