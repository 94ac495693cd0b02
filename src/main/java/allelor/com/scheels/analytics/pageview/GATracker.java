/*
 * Holds one shared analytics tracker as the single constant PAGE. It starts unset, and getTracker
 * throws until initialize supplies a non-null tracker.
 */
package allelor.com.scheels.analytics.pageview;

import android.support.annotation.Nullable;

import com.google.android.gms.analytics.Tracker;

public enum GATracker {
    PAGE(null);

    private Tracker tracker;

    GATracker(Tracker tracker){
        initialize(null);
    }

    /**
     * Passing null unsets it again, so later getTracker calls throw.
     */
    public void initialize(@Nullable Tracker tracker){
        this.tracker = tracker;
    }

    public Tracker getTracker(){
        if (tracker == null){
            throw new RuntimeException("Tracker must be initialized before use");
        }
        return tracker;
    }
}
