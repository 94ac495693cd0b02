/*
 * Reports the outcome of a store update to subscribers, recording whether it succeeded, the error
 * if any, and the action that triggered it.
 */
package allelor.com.scheels.flux.base.store;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import allelor.com.scheels.flux.base.action.Action;

public abstract class StoreChangeEvent {
    protected final boolean successful;

    @Nullable
    protected final Exception error;

    protected final Action meta;

    /**
     * The choice of constructor alone marks the event as failed, so a null error still gives
     * wasSuccessful() false.
     */
    public StoreChangeEvent(@Nullable Exception error, @NonNull Action meta) {
        this.successful = false;
        this.error = error;
        this.meta = meta;
    }

    public StoreChangeEvent(@NonNull Action meta) {
        this.successful = true;
        this.error = null;
        this.meta = meta;
    }

    public boolean wasSuccessful() {
        return successful;
    }

    @Nullable
    public Exception getError() {
        return error;
    }

    public Action getMeta() {
        return meta;
    }
}
