/*
 * Gives typed access to a beacon-fetch action. The builder stores the store id and either a
 * Success or a RetrofitError in the shared data map under private keys, and the getters cast them
 * back out. A store that receives a plain Action wraps it with the copy constructor to read these
 * fields.
 */
package allelor.com.scheels.flux.entities.beacon;

import com.allelor.scheelscore.dto.beacon.Beacon;

import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeaconAction extends Action {
    public static final String GET_ALL_BEACONS = "GET_ALL_BEACONS";

    private static final String STORE_ID = "STORE_ID";
    private static final String SUCCESS = "EVENT_SUCCESS";
    private static final String FAILURE = "EVENT_FAILURE";

    public BeaconAction(Builder actionBuilder) {
        super(actionBuilder);
    }

    protected BeaconAction(Action shallowCopy) {
        super(shallowCopy);
    }

    /**
     * The outcome is inferred from the key's presence, so an action built with neither withSuccess
     * nor withFailure reports false, and getFailure then returns null.
     */
    public boolean wasSuccessful() {
        return getData().containsKey(SUCCESS);
    }

    public int getStoreId() {
        // The cast unboxes, so this throws NullPointerException if withStoreId was never called.
        return (int) getData().get(STORE_ID);
    }

    public Success<List<Beacon>> getSuccess() {
        return (Success) getData().get(SUCCESS);
    }

    public RetrofitError getFailure() {
        return (RetrofitError) getData().get(FAILURE);
    }

    public static class Builder extends Action.Builder {

        public Builder(String type) {
            super(type);
        }

        public Builder withStoreId(int storeId) {
            data.put(STORE_ID, storeId);
            return this;
        }

        public Builder withSuccess(List<Beacon> beacons, Response response) {
            data.put(SUCCESS, new Success<>(beacons, response));
            return this;
        }

        public Builder withFailure(RetrofitError error) {
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new BeaconAction(this);
        }
    }
}
