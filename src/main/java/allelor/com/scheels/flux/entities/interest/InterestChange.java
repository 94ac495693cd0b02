/*
 * Store-change event for InterestData: the one-argument form reports a successful load, and the
 * other carries the request's error with the originating action.
 */
package allelor.com.scheels.flux.entities.interest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class InterestChange extends StoreChangeEvent
{

    public InterestChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public InterestChange(@NonNull Action meta) {
        super(meta);
    }
}
