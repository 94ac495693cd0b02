/*
 * Fetches one event by id, or the events of a store id, by forwarding to the Scheels service; a
 * single event arrives wrapped in Data and a list in DataCollection.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import retrofit.Callback;

public class EventModel {

    public void getEvent(int eventId, Callback<Data<Event>> responseCallback){
        Scheels.getService().getEvent(eventId, responseCallback);
    }

    public void getEvents(int storeId, Callback<DataCollection<Event>> responseCallback){
        Scheels.getService().getEvents(storeId, responseCallback);
    }
}
