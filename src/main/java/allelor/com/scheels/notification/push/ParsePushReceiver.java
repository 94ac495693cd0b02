/*
 * Intercepts Parse push broadcasts that carry a numeric story id and shows a story notification in
 * place of Parse's default one. The story comes from the in-memory blog data for the current store
 * when present, and is otherwise fetched over the network. Any push without a parsable story id
 * goes to the default Parse handling.
 */
package allelor.com.scheels.notification.push;

import android.content.Context;
import android.content.Intent;

import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.model.StoryModel;
import com.parse.ParsePushBroadcastReceiver;

import allelor.com.scheels.ScheelsApplication;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.notification.NotificationWrapper;
import allelor.com.scheels.setting.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Custom parse message receiver
 */
public class ParsePushReceiver extends ParsePushBroadcastReceiver {

    private static final String REF_ID = "ref_id";
    private static final String REF_TYPE = "ref_type";
    private static final String STORY_ID_FIELD_NAME = "story_id";

    /**
     * Used only for the network fallback when the story is not already held in the blog data.
     */
    private final StoryModel storyModel = new StoryModel();

    @Override
    protected void onPushReceive(final Context context, final Intent intent) {
        JSONObject data = null;
        try {
            // The push payload arrives as JSON text in this extra; a parse failure leaves data
            // null, which routes the push to default handling.
            data = new JSONObject(intent.getStringExtra("com.parse.Data"));
        } catch (JSONException ignored) { }

        Integer storyId = null;
        try {
            if (data != null) {
                // A missing or non-numeric value makes Integer.valueOf throw, so storyId stays
                // null: "42" gives 42, "abc" gives null.
                storyId = Integer.valueOf(data.optString(STORY_ID_FIELD_NAME));
            }
        }
        catch (final NumberFormatException e) {
            //Do nothing
        }

        if (data != null && storyId != null) {
            final Story result = BlogData.getInstance().getBlog(Settings.getInstance().getStoreId(), storyId);
            if (result != null) {
                NotificationWrapper.INSTANCE.showStoryNotification(ScheelsApplication.get(), result);
            } else {
                // The fetch is asynchronous, so the notification appears only once it succeeds. On
                // failure or a null body nothing is shown, and the default Parse notification is
                // not shown here either.
                storyModel.getStory(storyId, new Callback<Data<Story>>() {
                    @Override
                    public void success(final Data<Story> storyData, final Response response) {
                        final Story result = storyData.getData();
                        if (result != null) {
                            NotificationWrapper.INSTANCE.showStoryNotification(ScheelsApplication.get(), result);
                        }
                    }

                    @Override
                    public void failure(final RetrofitError error) {
                        //DO NOTHING
                    }
                });
            }
        } else {
            super.onPushReceive(context, intent);
        }
    }
}
