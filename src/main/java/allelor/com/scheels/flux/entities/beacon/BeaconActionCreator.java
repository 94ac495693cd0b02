/*
 * Requests a store's beacons through a shared model and turns the callback outcome into a
 * GET_ALL_BEACONS action posted on the default EventBus, where stores pick it up.
 */
package allelor.com.scheels.flux.entities.beacon;

import com.allelor.scheelscore.dto.beacon.Beacon;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.BeaconModel;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.ActionCreator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeaconActionCreator extends ActionCreator {
    /**
     * A single model instance serves every request made through this static creator.
     */
    private final static BeaconModel beaconModel = new BeaconModel();

    private BeaconActionCreator() {
    }

    public static void requestAllBeacons(final int storeId) {
        beaconModel.getBeacons(storeId, new Callback<DataCollection<Beacon>>() {
            @Override
            public void success(DataCollection<Beacon> beaconDataCollection, Response response) {
                // Both branches post the same action type with the requested store id, so a
                // receiver can tell them apart only through wasSuccessful.
                EventBus.getDefault().post(
                        new BeaconAction.Builder(BeaconAction.GET_ALL_BEACONS)
                                .withStoreId(storeId)
                                .withSuccess(beaconDataCollection.getData(), response)
                                .build()
                );
            }

            @Override
            public void failure(RetrofitError error) {
                // The RetrofitError is passed on unchanged, which lets the store forward it as the
                // change event's error.
                EventBus.getDefault().post(
                        new BeaconAction.Builder(BeaconAction.GET_ALL_BEACONS)
                                .withStoreId(storeId)
                                .withFailure(error)
                                .build()
                );
            }
        });
    }
}
