/*
 * Store-change event for HomeData: the one-argument form reports a successful load, and the other
 * carries the request's error with the action that produced it.
 */
package allelor.com.scheels.flux.entities.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class HomeChange extends StoreChangeEvent
{
    public HomeChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public HomeChange(@NonNull Action meta) {
        super(meta);
    }
}
