/*
 * Store change event that StoreData emits after each GET_STORES action, holding the action as
 * metadata and the Retrofit error when the request failed.
 */
package allelor.com.scheels.flux.entities.store;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class StoreChange extends StoreChangeEvent {

    public StoreChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public StoreChange(@NonNull Action meta) {
        super(meta);
    }
}
