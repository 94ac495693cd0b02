/*
 * Caches beacons as a map from store id to a map from minor to beacon, and is visible only within
 * this package. lookup returns null when either the store or the minor is absent. updateRegistry
 * replaces all contents with one store's beacons.
 */
package allelor.com.scheels.beacon.registry;

import com.allelor.scheelscore.dto.beacon.Beacon;

import java.util.HashMap;
import java.util.Map;

final class BeaconRegistry {

    private final Map<Integer, Map<String, Beacon>> storeBeaconRegistry;

    public BeaconRegistry(){
        storeBeaconRegistry = new HashMap<Integer, Map<String, Beacon>>();
    }

    public Beacon lookup(final int storeId, final String minor){
        Beacon result = null;
        if (isStoreInRegistry(storeId)) {
            result = storeBeaconRegistry.get(storeId).get(minor);
        }
        return result;
    }

    public boolean isStoreInRegistry(final int storeId){
        return storeBeaconRegistry.containsKey(storeId);
    }

    public void updateRegistry(final int storeId,
                               final Map<String,Beacon> storeBeacons){
        // Only the most recently fetched store is kept.
        storeBeaconRegistry.clear();
        storeBeaconRegistry.put(storeId, storeBeacons);
    }
}
