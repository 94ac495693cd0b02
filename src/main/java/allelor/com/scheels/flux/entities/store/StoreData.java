/*
 * Holds the stores from the latest successful GET_STORES action in a lazily created single
 * instance. It emits a StoreChange after each such action delivered on the main thread. A failure
 * keeps the previous list, so views can still show old data alongside the error.
 */
package allelor.com.scheels.flux.entities.store;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.Store;

public class StoreData extends Store{

    private static StoreData instance;

    public static StoreData getInstance() {
        if(instance == null){
            instance = new StoreData();
        }
        return instance;
    }

    private StoreData(){
        //prevents instantiation
    }

    private final List<com.allelor.scheelscore.dto.store.Store> cache = new ArrayList<>();

    public List<com.allelor.scheelscore.dto.store.Store> getCache() {
        return cache;
    }

    @Override
    public void onEventMainThread(Action action) {
        super.onEventMainThread(action);
        Log.d("action", action.getType());
        switch (action.getType()){
            case StoreAction.GET_STORES:
                StoreAction storeAction = new StoreAction(action);
                if(storeAction.wasSuccessful()){
                    // Clearing first makes each success replace the cache rather than add to it
                    // across repeated requests, and an empty payload leaves the cache empty.
                    cache.clear();
                    cache.addAll(storeAction.getSuccess().getPayload());
                    emitStoreChange(new StoreChange(storeAction));
                } else {
                    emitStoreChange(new StoreChange(storeAction.getFailure(), storeAction));
                }
                break;
        }


    }
}
