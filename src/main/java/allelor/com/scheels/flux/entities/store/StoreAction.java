/*
 * Wraps the result of a stores request as an action whose data map holds either a success bundle
 * of the store list with its HTTP response, or the Retrofit error. The builder fills the map, and
 * StoreData later rewraps the received action in this class to read it back.
 */
package allelor.com.scheels.flux.entities.store;

import com.allelor.scheelscore.dto.store.Store;

import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreAction extends Action{

    public static final String GET_STORES = "GET_STORES";

    private static final String SUCCESS = "SUCCESS";
    private static final String FAILURE = "FAILURE";

    public static class Builder extends Action.Builder{

        public Builder(String type){
            super(type);
        }

        public Builder withSuccess(List<Store> stores, Response response){
            data.put(SUCCESS, new Success<>(stores, response));
            return this;
        }

        public Builder withFailure(RetrofitError error){
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new StoreAction(this);
        }
    }

    public StoreAction(Builder actionBuilder){
        super(actionBuilder);
    }

    protected StoreAction(Action shallowCopy){
        super(shallowCopy);
    }

    /**
     * The presence of the success key alone decides the outcome, so an action carrying neither key
     * counts as a failure.
     */
    public boolean wasSuccessful(){
        return getData().containsKey(SUCCESS);
    }

    public Success<List<Store>> getSuccess(){
        return (Success<List<Store>>) getData().get(SUCCESS);
    }

    public RetrofitError getFailure(){
        return (RetrofitError)getData().get(FAILURE);
    }

}
