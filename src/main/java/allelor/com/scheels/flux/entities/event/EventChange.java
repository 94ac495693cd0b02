/*
 * Store-change event for the events store: the one-argument form reports a successful action, and
 * the other carries the request's error alongside the action that caused it.
 */
package allelor.com.scheels.flux.entities.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.store.StoreChangeEvent;

public class EventChange extends StoreChangeEvent
{

    public EventChange(@Nullable Exception error, @NonNull Action meta) {
        super(error, meta);
    }

    public EventChange(@NonNull Action meta) {
        super(meta);
    }
}
