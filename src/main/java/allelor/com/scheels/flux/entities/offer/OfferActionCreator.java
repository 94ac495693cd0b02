/*
 * Starts an asynchronous offers request for one store and turns its outcome into a GET_ALL_OFFERS
 * action posted on the default event bus, where a store listens for it. Both the success and the
 * failure callback tag the action with the requested store id, so the receiver can tell which
 * store a result belongs to.
 */
package allelor.com.scheels.flux.entities.offer;

import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.OfferModel;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.Action;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OfferActionCreator {

    /**
     * One shared model serves every request, since the class has only static methods and a private
     * constructor.
     */
    private static final OfferModel offerModel = new OfferModel();

    private OfferActionCreator(){}

    public static void requestAllOffers(final int storeId){
        offerModel.getOffers(storeId, new Callback<DataCollection<Offer>>() {
            @Override
            public void success(DataCollection<Offer> offerDataCollection, Response response) {
                Action action = new OfferAction.Builder(OfferAction.GET_ALL_OFFERS)
                                    .withStoreId(storeId)
                                    .withSuccess(offerDataCollection.getData(), response)
                                    .build();
                EventBus.getDefault().post(action);
            }

            @Override
            public void failure(RetrofitError error) {
                Action action = new OfferAction.Builder(OfferAction.GET_ALL_OFFERS)
                                    .withStoreId(storeId)
                                    .withFailure(error)
                                    .build();
                EventBus.getDefault().post(action);
            }
        });

    }

}
