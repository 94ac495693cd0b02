/*
 * Store change event that OfferData emits after a GET_ALL_OFFERS action, carrying that action as
 * metadata and, on failure, the Retrofit error.
 */
package allelor.com.scheels.flux.entities.offer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class OfferChange extends StoreChangeEvent {

    public OfferChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public OfferChange(@NonNull Action meta) {
        super(meta);
    }
}
