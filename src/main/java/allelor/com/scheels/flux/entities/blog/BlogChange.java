/*
 * Store change event posted by the blog store; its type lets subscribers pick out blog updates,
 * and it inherits the success flag, error and triggering action.
 */
package allelor.com.scheels.flux.entities.blog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class BlogChange extends StoreChangeEvent {
    public BlogChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public BlogChange(@NonNull Action meta) {
        super(meta);
    }
}
