/*
 * Resolves a beacon from a store id and a minor, fetching through BeaconModel only when that
 * store's beacons are not cached. getInstance lazily creates one shared controller that owns a
 * registry and a model. getBeacon looks in the registry when the store is present. Otherwise it
 * requests the store's list, keys it by minor, replaces the registry with it and repeats the local
 * lookup. Results arrive through RegistryResult, at once for a cached store or later from the
 * network callback.
 */
package allelor.com.scheels.beacon.registry;

import android.support.annotation.NonNull;

import com.allelor.scheelscore.dto.beacon.Beacon;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.BeaconModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeaconController {
    private final BeaconRegistry beaconRegistry;
    private final BeaconModel beaconModel;
    private static BeaconController beaconController;

    public static BeaconController getInstance(){
        if (beaconController == null){
            beaconController = new BeaconController();
        }
        return beaconController;
    }

    private BeaconController(){
        beaconRegistry = new BeaconRegistry();
        beaconModel = new BeaconModel();
    }

    public void getBeacon(final int storeId, final String beaconMinor,
                          final RegistryResult resultCallback){
        if (beaconRegistry.isStoreInRegistry(storeId)){
            findLocally(storeId, beaconMinor, resultCallback);
        } else{
            findRemotely(storeId, beaconMinor, resultCallback);
        }
    }

    private void findLocally(final int storeId, final String beaconMinor,
                             final RegistryResult resultCallback){
        Beacon result = beaconRegistry.lookup(storeId, beaconMinor);
        if (result != null){
            resultCallback.success(result);
        }else{
            // A cached store with no beacon for that minor fails with a bare Exception and does
            // not trigger a new fetch.
            resultCallback.failure(new Exception());
        }
    }

    private void findRemotely(final int storeId, final String beaconMinor,
                              final RegistryResult resultCallback){
        beaconModel.getBeacons(storeId, new Callback<DataCollection<Beacon>>() {
            @Override
            public void success(DataCollection<Beacon> beaconDataCollection, Response response) {
                if (beaconDataCollection != null && beaconDataCollection.getData() != null){
                    // updateRegistry drops any other store, so alternating between stores A and B
                    // fetches again on every switch.
                    beaconRegistry.updateRegistry(storeId, createKeyedBeaconLookup(
                        beaconDataCollection.getData()));
                    // This searches the map just stored, so a minor missing from the fetched list
                    // still ends in failure.
                    findLocally(storeId, beaconMinor, resultCallback);
                }else{
                    // A null collection or null data fails with an empty message and leaves the
                    // registry unchanged.
                    resultCallback.failure(new Exception(""));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                resultCallback.failure(error);
            }
        });
    }

    private Map<String, Beacon> createKeyedBeaconLookup(@NonNull List<Beacon> beacons){
        Map<String, Beacon> beaconMapping = new HashMap<>();
        for (int index = 0, size = beacons.size(); index < size; index++){
            // Beacons that share a minor overwrite one another, so the last one in the list wins.
            beaconMapping.put(beacons.get(index).getMinor(), beacons.get(index));
        }
        return beaconMapping;
    }
}
