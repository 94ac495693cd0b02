/*
 * Wraps the outcome of a department request as an Action whose data map holds the store id it was
 * made for, plus either a Success with the department list or the RetrofitError. The Builder fills
 * that map and build returns an InterestAction. InterestData rebuilds the typed view from a plain
 * Action through the protected copy constructor.
 */
package allelor.com.scheels.flux.entities.interest;

import com.allelor.scheelscore.dto.department.Department;

import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class InterestAction extends Action
{
    private static final String SUCCESS = "EVENT_SUCCESS";
    private static final String FAILURE = "EVENT_FAILURE";
    private static final String STORE_ID = "STORE_ID";

    public static final String GET_ALL_INTEREST = "GET_ALL_INTEREST";


    public InterestAction(Builder actionBuilder)
    {
        super(actionBuilder);
    }
    protected InterestAction(Action shallowCopy) {
        super(shallowCopy);
    }

    /**
     * Unboxes the stored Integer, so an action built without withStoreId throws
     * NullPointerException here.
     */
    public int getStoreId() {
        return (int) getData().get(STORE_ID);
    }

    public Success<List<Department>> getSuccess() {
        return (Success<List<Department>>) getData().get(SUCCESS);
    }
    public RetrofitError getFailure() {
        return (RetrofitError) getData().get(FAILURE);
    }
    /**
     * A builder given both success and failure reports success, since only the success key is
     * checked.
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

        public Builder withSuccess(List<Department> departments, Response response) {
            data.put(SUCCESS, new Success<>(departments, response));
            return this;
        }
        public Builder withFailure(RetrofitError error) {
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new InterestAction(this);
        }
    }
}
