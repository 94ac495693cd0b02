/*
 * Singleton store for blog stories. A GET_ALL_BLOGS action updates its Association and posts a
 * BlogChange, while getBlog reads stories back only for the association's current store.
 */
package allelor.com.scheels.flux.entities.blog;

import android.support.annotation.Nullable;

import com.allelor.scheelscore.dto.story.Story;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Association;
import allelor.com.scheels.flux.base.store.Store;

public class BlogData extends Store {
    private static BlogData instance;
    private final Association<Story> cache;

    public static BlogData getInstance() {
        if (instance == null) {
            instance = new BlogData();
        }

        return instance;
    }

    private BlogData() {
        cache = new Association<>();
    }

    public Association<Story> getCache() {
        return cache;
    }

    @Nullable
    public Story getBlog(int storeId, int blogId) {
        // A store id mismatch returns null without scanning: with store 4 cached, getBlog(5, 10)
        // is null even when a cached story has id 10.
        if (cache.getStoreId() == storeId) {
            for (Story blog : cache.getItems()) {
                if (blog.getId() == blogId) {
                    return blog;
                }
            }
        }

        return null;
    }

    @Override
    public void onEventMainThread(Action action) {
        super.onEventMainThread(action);
        switch (action.getType()) {
            case BlogAction.GET_ALL_BLOGS:
                BlogAction blogAction = new BlogAction(action);
                // On failure the cache is left as it was, and the RetrofitError becomes the change
                // event's error.
                if (blogAction.wasSuccessful()) {
                    cache.set(blogAction.getStoreId(), blogAction.getSuccess().getPayload());
                    emitStoreChange(new BlogChange(blogAction));
                } else {
                    emitStoreChange(new BlogChange(blogAction.getError(), blogAction));
                }

        }
    }
}
