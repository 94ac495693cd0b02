/*
 * Singleton store for beacons. A GET_ALL_BEACONS action fills its Association from the payload and
 * posts a BeaconChange, and getBeacon searches that association by major and minor values.
 */
package allelor.com.scheels.flux.entities.beacon;

import android.support.annotation.Nullable;

import com.allelor.scheelscore.dto.beacon.Beacon;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Association;
import allelor.com.scheels.flux.base.store.Store;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class BeaconData extends Store {
    private static BeaconData instance;
    private final Association<Beacon> cache;

    /**
     * Created on the first call; the registration in the base constructor starts action delivery
     * from that point on.
     */
    public static BeaconData getInstance() {
        if (instance == null) {
            instance = new BeaconData();
        }

        return instance;
    }

    private BeaconData() {
        cache = new Association<>();
    }

    public Association<Beacon> getCache() {
        return cache;
    }

    @Nullable
    public Beacon getBeacon(int major, int minor) {
        // Linear scan that matches major against the beacon's store id and minor against its
        // string minor, so major 12 with minor 3 finds the beacon with store id 12 and minor "3".
        for (Beacon b : cache.getItems()) {
            if (b.getStoreId() == major && String.valueOf(minor).equals(b.getMinor())) {
                return b;
            }
        }

        return null;
    }

    @Override
    public void emitStoreChange(StoreChangeEvent changeEvent) {
        super.emitStoreChange(changeEvent);
    }

    @Override
    public void onEventMainThread(Action action) {
        super.onEventMainThread(action);

        switch (action.getType()) {
            case BeaconAction.GET_ALL_BEACONS:
                // Re-wraps the received action through the copy constructor to reach the typed
                // getters over the same data map.
                BeaconAction beaconAction = new BeaconAction(action);

                if (beaconAction.wasSuccessful()) {
                    cache.set(beaconAction.getStoreId(), beaconAction.getSuccess().getPayload());
                    emitStoreChange(new BeaconChange(beaconAction));
                } else {
                    emitStoreChange(new BeaconChange(beaconAction.getFailure(), beaconAction));
                }

                break;
        }
    }
}
