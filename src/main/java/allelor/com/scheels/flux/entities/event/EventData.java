/*
 * Singleton store that keeps the events of a single store id in an Association cache. When a
 * GET_ALL_EVENTS action arrives on the main thread, it replaces the cache with the fetched list
 * and emits an EventChange. A failure emits an EventChange carrying the error and leaves the cache
 * as it was. getEvent reads only from that cache and never triggers a request.
 */
package allelor.com.scheels.flux.entities.event;

import android.support.annotation.Nullable;

import com.allelor.scheelscore.dto.event.Event;

import allelor.com.scheels.flux.base.action.Action;
import allelor.com.scheels.flux.base.data.Association;
import allelor.com.scheels.flux.base.store.Store;

public class EventData extends Store {

    private static EventData instance;
    private final Association<Event> cache = new Association<Event>();

    public static EventData getInstance() {
        if(instance == null)
            instance = new EventData();
        return instance;
    }
    private EventData() {}

    public Association<Event> getCache() {
        return cache;
    }

    /**
     * Returns null when the cache holds another store's events: with store 5 cached, getEvent(7,
     * 3) returns null without scanning. It also returns null when no cached event has the id.
     */
    @Nullable
    public Event getEvent(int storeId, int eventId) {
        if(cache.getStoreId() == storeId) {
            for (Event event : cache.getItems()) {
                if(event.getId() == eventId) {
                    return event;
                }
            }
        }
        return null;
    }

    @Override
    public void onEventMainThread(Action action) {
        super.onEventMainThread(action);

        switch(action.getType()) {
            case EventAction.GET_ALL_EVENTS:
                EventAction eventAction = new EventAction(action);
                if(eventAction.wasSuccessful()) {
                    cache.set(eventAction.getStoreId(), eventAction.getSuccess().getPayload());
                    emitStoreChange(new EventChange(eventAction));
                } else {
                    emitStoreChange(new EventChange(eventAction.getFailure(), eventAction));
                }
                break;
        }
    }

}
