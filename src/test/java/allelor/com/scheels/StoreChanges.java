/*
 * Collects StoreChangeEvents from the default EventBus: the constructor registers,
 * onEventMainThread appends each on the main thread, and stop unregisters; without stop it stays
 * registered.
 */
package allelor.com.scheels;

import java.util.ArrayList;
import java.util.List;

import allelor.com.scheels.flux.base.store.StoreChangeEvent;
import de.greenrobot.event.EventBus;

/** Records flux store changes from creation until stop(). */
public class StoreChanges {
    public final List<StoreChangeEvent> received = new ArrayList<>();

    public StoreChanges() {
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(StoreChangeEvent change) {
        received.add(change);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
