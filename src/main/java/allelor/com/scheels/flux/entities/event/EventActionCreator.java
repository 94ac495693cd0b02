/*
 * Fetches all events for a store through a shared EventModel and posts the outcome on the default
 * EventBus as a GET_ALL_EVENTS EventAction, so stores learn of results only through the bus.
 */
package allelor.com.scheels.flux.entities.event;

import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.jsonpack.core.DataCollection;
import com.allelor.scheelscore.model.EventModel;

import de.greenrobot.event.EventBus;

import allelor.com.scheels.flux.base.action.ActionCreator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class EventActionCreator extends ActionCreator {

    private static final EventModel eventModel = new EventModel();

    /**
     * The private constructor leaves requestAllEvents as the only entry point.
     */
    private EventActionCreator(){}


    public static void requestAllEvents(final int storeId)
    {
        eventModel.getEvents(storeId, new Callback<DataCollection<Event>>() {
            // Built once per request so both callbacks post an action already tagged with the
            // requested store id.
            private final EventAction.Builder action = new EventAction.Builder(EventAction.GET_ALL_EVENTS).withStoreId(storeId);

            @Override
            public void success(DataCollection<Event> eventDataCollection, Response response) {
                EventBus.getDefault().post(action.withSuccess(eventDataCollection.getData(), response).build());
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(action.withFailure(error).build());
            }
        });
    }

}
