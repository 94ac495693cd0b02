/*
 * Requests a store's stories through a shared, publicly exposed model and converts the callback
 * outcome into a GET_ALL_BLOGS action on the default EventBus, where the blog store handles it.
 */
package allelor.com.scheels.flux.entities.blog;

import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.StoryModel;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.ActionCreator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BlogActionCreator extends ActionCreator {
    public final static StoryModel storyModel = new StoryModel();

    private BlogActionCreator() {}

    public static void requestAllBlogs(final int storeId) {
        // The anonymous callback captures the store id, which is why the parameter is final, and
        // puts it on both outcomes.
        storyModel.getStories(storeId, new Callback<DataCollection<Story>>() {
            @Override
            public void success(DataCollection<Story> storyDataCollection, Response response) {
                EventBus.getDefault().post(
                        new BlogAction.Builder(BlogAction.GET_ALL_BLOGS)
                                .withStoreId(storeId)
                                .withSuccess(storyDataCollection.getData(), response)
                                .build()
                );
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures still carry the store id, so receivers know which store's request
                // failed.
                EventBus.getDefault().post(
                        new BlogAction.Builder(BlogAction.GET_ALL_BLOGS)
                                .withStoreId(storeId)
                                .withFailure(error)
                                .build()
                );
            }
        });
    }
}
