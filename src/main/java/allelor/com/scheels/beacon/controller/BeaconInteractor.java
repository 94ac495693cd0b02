/*
 * Links beacon signals to an Activity and can offer the user a switch to the store a beacon
 * belongs to. The Activity forwards its lifecycle calls to a BeaconEvent, whose listener here
 * compares the beacon major with the saved store id. When they differ and at least six hours have
 * passed since the last prompt, or no prompt was recorded, the listener records the time and shows
 * a store dialog. If the user accepts, the major is saved as the store id and a store change is
 * requested.
 */
package allelor.com.scheels.beacon.controller;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.ref.WeakReference;

import allelor.com.scheels.flux.entities.ApplicationActionCreator;
import allelor.com.scheels.pages.store.StoreDialogFragment;
import allelor.com.scheels.setting.Settings;

import org.joda.time.DateTime;
import org.joda.time.Hours;

public class BeaconInteractor {
    private static final int HOUR_DEBOUNCE_INTERVAL = 6;
    private final WeakReference<Activity> mActivity;

    public BeaconInteractor(@NonNull Activity activity){
        mActivity = new WeakReference<Activity>(activity);
        // Field initializers run before the constructor body, so beaconListener is already set
        // here even though it is declared below.
        mBeaconEvent = new BeaconEvent(mActivity.get(), beaconListener);
        mStoreDialog = StoreDialogFragment.newInstance();
    }

    public BeaconListener beaconListener = new BeaconListener() {
        @Override
        public void onSignalEmitted(final int beaconMajor, int beaconMinor) {
            // Prompts only for a major other than the saved store id once the debounce has passed.
            // Showing the prompt restarts the debounce; other signals leave it as it is.
            if (hasStoreChanged(beaconMajor) && shouldDisplayPrompt()){
                // One dialog instance is reused, so this check stops it from being shown again
                // while it is already attached.
                if (!mStoreDialog.isAdded()){
                    //set the last store change request
                    Settings.getInstance().setStoreChangeRequest(DateTime.now());
                    mStoreDialog.setStoreDialogListener(new StoreDialogFragment.StoreDialogListener() {
                        @Override
                        public void onFinishStoreDialog(boolean requestedStoreChange) {
                            if (requestedStoreChange){
                                Settings.getInstance().setStoreId(beaconMajor, false);
                                ApplicationActionCreator.requestStoreChange(beaconMajor);
                            }
                        }
                    });
                    // This needs the Activity still referenced, because after onDestroy clears the
                    // reference get() returns null.
                    mStoreDialog.show(mActivity.get().getFragmentManager(), null);
                }
            }else{
                Log.d("beaconListener", String.format("major %d minor %d now %s", beaconMajor,
                        beaconMinor, DateTime.now().toString()));
            }
        }
    };

    private boolean hasStoreChanged(int potentialNewStoreId){
        return potentialNewStoreId != Settings.getInstance().getStoreId();
    }

    private boolean shouldDisplayPrompt(){
        DateTime lastPromptDisplayed = Settings.getInstance().getStoreChangeRequest();
        return lastPromptDisplayed == null ? true : enoughHoursPassed(lastPromptDisplayed);
    }

    private boolean enoughHoursPassed(@NonNull DateTime pastTime){
        // hoursBetween counts whole hours, so a prompt 5h59m ago gives 5 and blocks, while 6h00m
        // gives 6 and allows.
        return Hours.hoursBetween(pastTime, DateTime.now()).getHours() >= HOUR_DEBOUNCE_INTERVAL;
    }

    private final BeaconEvent mBeaconEvent;
    private final StoreDialogFragment mStoreDialog;

    public void onResume(){
        mBeaconEvent.onResume();
    }

    public void onPause(){
        mBeaconEvent.onPause();
    }

    public void onDestroy(){
        mActivity.clear();
    }
}
