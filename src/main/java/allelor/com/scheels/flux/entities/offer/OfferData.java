/*
 * Keeps the most recently loaded offers for one store in a single lazily created instance. It
 * reacts to GET_ALL_OFFERS actions delivered on the main thread. A success replaces the cache with
 * the new list under the action's store id, while a failure leaves the cache as it was, and either
 * way an OfferChange is emitted.
 */
package allelor.com.scheels.flux.entities.offer;

import android.support.annotation.Nullable;

import com.allelor.scheelscore.dto.offer.Offer;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Association;
import allelor.com.scheels.flux.base.store.Store;

public class OfferData extends Store {

    private static OfferData instance;

    public static OfferData getInstance() {
        if (instance == null) {
            instance = new OfferData();
        }
        return instance;
    }

    private final Association<Offer> cache = new Association<>();

    public Association<Offer> getCache() {
        return cache;
    }

    private OfferData() {
    }

    @Nullable
    public Offer getOffer(int storeId, int offerId){
        // Only one store's offers are cached, so a lookup under any other store id returns null
        // even if that offer was loaded earlier.
        if(cache.getStoreId() == storeId){
            for(Offer offer : cache.getItems()){
                if(offer.getId() == offerId){
                    return offer;
                }
            }
        }
        return null;
    }

    @Override
    public void onEventMainThread(Action action) {
        super.onEventMainThread(action);
        switch (action.getType()){
            case OfferAction.GET_ALL_OFFERS: {
                OfferAction offerAction = new OfferAction(action);
                if (offerAction.wasSuccessful()) {
                    cache.set(offerAction.getStoreId(), offerAction.getSuccess().getPayload());
                    emitStoreChange(new OfferChange(offerAction));
                } else {
                    emitStoreChange(new OfferChange(offerAction.getFailure(), offerAction));
                }
            }

        }
    }
}
