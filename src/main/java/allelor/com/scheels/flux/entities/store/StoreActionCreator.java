/*
 * Sends an asynchronous stores query and, from either Retrofit callback, posts the outcome as a
 * GET_STORES action on the default event bus for StoreData to pick up. Unlike the offer request,
 * the action carries only the result and no copy of the query.
 */
package allelor.com.scheels.flux.entities.store;

import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.store.StoresQuery;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.StoreModel;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreActionCreator {

    /**
     * A single model instance is shared across all calls, which are static because the constructor
     * is private.
     */
    private static final StoreModel storeModel = new StoreModel();

    private StoreActionCreator(){}

    public static void requestStores(StoresQuery query){
        storeModel.getStores(query, new Callback<DataCollection<Store>>() {
            @Override
            public void success(DataCollection<Store> storeDataCollection, Response response) {
                EventBus.getDefault().post( new StoreAction.Builder(StoreAction.GET_STORES)
                                                            .withSuccess(storeDataCollection.getData(), response)
                                                            .build());
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post( new StoreAction.Builder(StoreAction.GET_STORES)
                                                    .withFailure(error)
                                                    .build());
            }
        });
    }
}
