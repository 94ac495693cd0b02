/*
 * Wraps the outcome of a request for a store's events as an Action whose data map holds the store
 * id plus either a success payload or a failure error, each under a private key. The Builder fills
 * that map and build returns an EventAction. A store that receives a plain Action rebuilds the
 * typed view through the protected copy constructor to read these values back.
 */
package allelor.com.scheels.flux.entities.event;

import com.allelor.scheelscore.dto.event.Event;

import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EventAction extends Action
{
    private static final String STORE_ID = "STORE_ID";
    private static final String SUCCESS = "EVENT_SUCCESS";
    private static final String FAILURE = "EVENT_FAILURE";

    public static final String GET_ALL_EVENTS = "GET_ALL_EVENTS";


    public EventAction(Builder actionBuilder)
    {
        super(actionBuilder);
    }
    protected EventAction(Action shallowCopy) {
        super(shallowCopy);
    }

    /**
     * The cast unboxes the stored Integer, so reading an action built without withStoreId throws
     * NullPointerException.
     */
    public int getStoreId() {
        return (int) getData().get(STORE_ID);
    }
    public Success<List<Event>> getSuccess() {
        return (Success<List<Event>>) getData().get(SUCCESS);
    }
    public RetrofitError getFailure() {
        return (RetrofitError) getData().get(FAILURE);
    }
    /**
     * The outcome is decided only by whether the success key is present, so a builder given both
     * success and failure reports success.
     */
    public boolean wasSuccessful() {
        return getData().containsKey(SUCCESS);
    }


    public static class Builder extends Action.Builder
    {
        public Builder(final String type) {
            super(type);

        }

        public Builder withStoreId(int storeId) {
            data.put(STORE_ID, storeId);
            return this;
        }
        public Builder withSuccess(List<Event> events, Response response) {
            data.put(SUCCESS, new Success<>(events, response));
            return this;
        }
        public Builder withFailure(RetrofitError error) {
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new EventAction(this);
        }
    }
}
