/*
 * Receives the Event the user picked from the event list or search.
 */
package allelor.com.scheels.pages.event;

import com.allelor.scheelscore.dto.event.Event;

public interface OnEventSelectedListener {

    void onEventSelected(Event event);
}
