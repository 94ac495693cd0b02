/*
 * Fetches one offer by id, or the offers of a store id, by forwarding to the Scheels service; a
 * single offer arrives wrapped in Data and a list in DataCollection.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import retrofit.Callback;

public class OfferModel {

    public void getOffer(int offerId, Callback<Data<Offer>> responseCallback){
        Scheels.getService().getOffer(offerId, responseCallback);
    }

    public void getOffers(int storeId, Callback<DataCollection<Offer>> responseCallback){
        Scheels.getService().getOffers(storeId, responseCallback);
    }
}
