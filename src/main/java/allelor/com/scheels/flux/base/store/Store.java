/*
 * Base store: each instance subscribes to the default EventBus when constructed, receives posted
 * actions in onEventMainThread on the main thread, and posts change events back on the same bus.
 */
package allelor.com.scheels.flux.base.store;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.action.ActionReceiver;

/**
 * Holds data and emits store changes.
 */
public abstract class Store implements ActionReceiver {
    protected Store() {
        EventBus.getDefault().register(this);
    }

    public void emitStoreChange(StoreChangeEvent changeEvent) {
        EventBus.getDefault().post(changeEvent);
    }

    @Override
    public void onEventMainThread(Action action) {
    }
}
