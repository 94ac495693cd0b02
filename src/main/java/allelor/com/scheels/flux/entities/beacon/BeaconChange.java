/*
 * Store change event posted by the beacon store; its type lets subscribers pick out beacon updates
 * and read the success flag, the error and the triggering action.
 */
package allelor.com.scheels.flux.entities.beacon;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class BeaconChange extends StoreChangeEvent {
    public BeaconChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public BeaconChange(@NonNull Action meta) {
        super(meta);
    }
}
