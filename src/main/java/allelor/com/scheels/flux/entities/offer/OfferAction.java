/*
 * Carries the outcome of an offers request as an action whose data map holds the store id and
 * either a success bundle or a Retrofit error. The nested builder fills that map before the action
 * is built. A store later wraps the received action in this class and reads the same keys back
 * through typed getters.
 */
package allelor.com.scheels.flux.entities.offer;

import com.allelor.scheelscore.dto.offer.Offer;

import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OfferAction extends Action {

    public static final String GET_ALL_OFFERS = "GET_ALL_OFFERS";

    private static final String SUCCESS = "EVENT_SUCCESS";
    private static final String FAILURE = "EVENT_FAILURE";
    private static final String STORE_ID = "STORE_ID";

    public int getStoreId(){
        // The store id goes in as a boxed Integer through withStoreId, so this cast unboxes it. If
        // withStoreId was never called, the map yields null and the unboxing throws a
        // NullPointerException.
        return (int)getData().get(STORE_ID);
    }

    public static class Builder extends Action.Builder{

        public Builder(String type){
            super(type);
        }

        public Builder withStoreId(int storeId){
            data.put(STORE_ID, storeId);
            return this;
        }

        public Builder withSuccess(List<Offer> offers, Response response){
            data.put(SUCCESS, new Success<>(offers, response));
            return this;
        }

        public Builder withFailure(RetrofitError error){
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new Action(this);
        }
    }

    public OfferAction(Builder actionBuilder){
        super(actionBuilder);
    }

    protected OfferAction(Action shallowCopy){
        super(shallowCopy);
    }

    /**
     * Success depends only on whether the success key is present, so an action built with neither
     * key reads as failed.
     */
    public boolean wasSuccessful(){
        return getData().containsKey(SUCCESS);
    }

    public Success<List<Offer>> getSuccess(){
        return (Success<List<Offer>>) getData().get(SUCCESS);
    }

    public RetrofitError getFailure(){
        return (RetrofitError)getData().get(FAILURE);
    }

}
