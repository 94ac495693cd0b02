/*
 * Gives typed access to a blog-fetch action. The builder stores the store id and either a Success
 * holding the story list or a RetrofitError in the data map, and the getters cast these back out.
 * The copy constructor lets a store read a received Action through this type.
 */
package allelor.com.scheels.flux.entities.blog;

import com.allelor.scheelscore.dto.story.Story;

import java.util.List;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Success;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BlogAction extends Action {
    public static final String GET_ALL_BLOGS = "GET_ALL_BLOGS";

    private static final String STORE_ID = "STORE_ID";
    private static final String SUCCESS = "EVENT_SUCCESS";
    private static final String FAILURE = "EVENT_FAILURE";

    public BlogAction(BlogAction.Builder actionBuilder) {
        super(actionBuilder);
    }

    protected BlogAction(Action shallowCopy) {
        super(shallowCopy);
    }

    /**
     * The presence of the success key decides the outcome, so an action with neither entry reports
     * false, and getError then returns null.
     */
    public boolean wasSuccessful() {
        return getData().containsKey(SUCCESS);
    }

    public Success<List<Story>> getSuccess() {
        return (Success) getData().get(SUCCESS);
    }

    public RetrofitError getError() {
        return (RetrofitError) getData().get(FAILURE);
    }

    public int getStoreId() {
        // Unboxing throws NullPointerException when the store id was never set; the creator sets
        // it on both branches.
        return (int) getData().get(STORE_ID);
    }

    public static class Builder extends Action.Builder {

        public Builder(String type) {
            super(type);
        }

        public Builder withStoreId(int storeId) {
            data.put(STORE_ID, storeId);
            return this;
        }

        public Builder withSuccess(List<Story> stories, Response response) {
            data.put(SUCCESS, new Success<>(stories, response));
            return this;
        }

        public Builder withFailure(RetrofitError error) {
            data.put(FAILURE, error);
            return this;
        }

        @Override
        public Action build() {
            return new BlogAction(this);
        }
    }
}
