/*
 * Wraps the outcome of a GET_HOME request as an Action whose data map holds either a Success with
 * the Home payload and response, or the RetrofitError. The Builder fills that map and build
 * returns a HomeAction. HomeData rebuilds the typed view from a plain Action with the protected
 * copy constructor.
 */
package allelor.com.scheels.flux.entities.home;

import com.allelor.scheelscore.dto.home.Home;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeAction extends Action
{
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILURE = "FAILURE";

    public static final String GET_HOME = "GET_HOME";


    public HomeAction(Builder actionBuilder)
    {
        super(actionBuilder);
    }
    protected HomeAction(Action shallowCopy) {
        super(shallowCopy);
    }

    /**
     * Decided by the presence of the success key alone, not by the failure key.
     */
    public boolean wasSuccessful() {
        return getData().containsKey(SUCCESS);
    }
    public Success<Home> getSuccess() {
        return (Success<Home>) getData().get(SUCCESS);
    }
    public RetrofitError getFailure() {
        return (RetrofitError) getData().get(FAILURE);
    }



    public static class Builder extends Action.Builder
    {
        public Builder(final String type) {
            super(type);
        }

        public Builder withSuccess(Home home, Response response) {
            data.put(SUCCESS, new Success<>(home, response));
            return this;
        }
        public Builder withFailure(RetrofitError error) {
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new HomeAction(this);
        }
    }
}
