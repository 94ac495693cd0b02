/*
 * Fetches one store by id, or a list of stores filtered by a StoresQuery whose parameter map
 * becomes the request query, through the Scheels service and the given callbacks.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.store.Store;
import com.allelor.scheelscore.dto.store.StoresQuery;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import org.jetbrains.annotations.NotNull;

import retrofit.Callback;

public class StoreModel {

    public void getStore(int storeId, Callback<Data<Store>> responseCallback){
        Scheels.getService().getStore(storeId, responseCallback);
    }

    /**
     * The query is dereferenced at once, so a null query fails here before any request.
     */
    public void getStores(@NotNull StoresQuery query, Callback<DataCollection<Store>> responseCallback){
        Scheels.getService().getStores(query.getParameters(), responseCallback);
    }

}
