/*
 * Sends Google Analytics screen-view hits through the tracker held by GATracker.PAGE. Both public
 * entry points go through one private sender, so that tracker must be initialized first or every
 * call throws.
 */
package allelor.com.scheels.analytics.pageview;

import android.support.annotation.NonNull;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAPageTracker {

    private GAPageTracker(){}

    public static void trackScreenEncounter(@NonNull String screenName){
        trackAndSendScreen(screenName);
    }

    public static void trackScreenEncounter(@NonNull String screenPrefix, @NonNull String screenSuffix){
        // The parts are joined with no separator, so ("Store", "Detail") is reported as
        // "StoreDetail".
        trackAndSendScreen(screenPrefix + screenSuffix);
    }

    private static void trackAndSendScreen(@NonNull String screenName){
        Tracker tracker = GATracker.PAGE.getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
