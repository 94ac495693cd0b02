/*
 * Uploads the beacon stays kept in Realm, once at start and then every hour. startRecurring hands
 * a BeaconPoster to a one-thread scheduled executor. Each run reads copies of every stashed stay
 * through RealmBeaconDAO and posts them in one AnalyticsModel call. Stays are deleted only after a
 * successful post, and only the ones it carried, so a failed post leaves them for the next hour.
 */
package allelor.com.scheels.analytics.beacon;

import android.content.Context;

import com.allelor.scheelscore.dto.beacon.BeaconInteraction;
import com.allelor.scheelscore.model.AnalyticsModel;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeaconPostSchedule {
    private final ScheduledExecutorService mScheduledExecutor = Executors.newScheduledThreadPool(1);
    private final BeaconPoster mBeaconPoster;

    public BeaconPostSchedule(Context context) {
        mBeaconPoster = new BeaconPoster(new RealmBeaconDAO(context));
    }

    /**
     * Each call schedules one more repeating run on the same executor, so call it once per
     * instance.
     */
    public void startRecurring(){
        // Runs at once, then every hour, on a single background thread.
        mScheduledExecutor.scheduleAtFixedRate(mBeaconPoster, 0l, 1l, TimeUnit.HOURS);
    }

    private static class BeaconPoster implements Runnable{

        private final AnalyticsModel analyticsModel = new AnalyticsModel();
        private final RealmBeaconDAO beaconDAO;

        BeaconPoster(RealmBeaconDAO beaconDAO) {
            this.beaconDAO = beaconDAO;
        }

        @Override
        public void run() {
            final List<BeaconInteraction> beaconInteractions = beaconDAO.getBeaconInteractions();
            // When nothing is stashed, no request is made at all.
            if (!beaconInteractions.isEmpty()) {
                // The list is final so the success callback removes exactly the stays this run
                // read, even if it answers after later stays were stashed.
                analyticsModel.postBeaconInteraction(beaconInteractions, new ResponseCallback() {
                    @Override
                    public void success(Response response) {
                        // Only what this post carried is removed.
                        beaconDAO.removeBeaconInteractions(beaconInteractions);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Kept in Realm, so the next run posts them again.
                    }
                });
            }
        }
    }
}
