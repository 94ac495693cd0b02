// Stand-in for Google Analytics (Google Play services), written for this project: it sends
// nothing; its trackers log each hit instead.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

    private static final String TAG = "GoogleAnalytics";
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * Hits are never held back, so there is nothing to dispatch.
     */
    public void dispatchLocalHits() {
        Log.i(TAG, "dispatchLocalHits: nothing queued");
    }
}
