/*
 * Adapts an event list to SearchableContainer. It sets the search field's hint and a search
 * keyboard action. For an element picked by source and position, it supplies the title as both the
 * shown and the searched text, plus a Picasso request for the event's icon.
 */
package allelor.com.scheels.pages.event;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.allelor.scheelscore.dto.event.Event;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.ScheelsApplication;
import allelor.com.scheels.search.delegate.SearchableContainer;
import allelor.com.scheels.util.SafeAccess;

public class EventSearchable extends SearchableContainer<Event> {

    public EventSearchable(List<Event> events) {
        super(events);
    }

    @Override
    public void configureSearchField(@NonNull EditText editText) {
        editText.setHint(R.string.search_hint_event);
        // Gives the keyboard's action key the search action instead of the default.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public String getDisplayValue(int source, int position) {
        return getElement(source, position).getTitle();
    }

    @Override
    public String getSearchValue(int source, int position) {
        // Matching uses the same title that is displayed, so a result always shows the text it
        // matched on.
        return getElement(source, position).getTitle();
    }

    @Override
    public RequestCreator getDisplayable(int source, int position) {
        // The application context is used because this method has no view to take one from. An
        // empty icon URL becomes null before Picasso sees it.
        return Picasso.with(ScheelsApplication.get())
                .load(SafeAccess.emptyToNull(getElement(source, position).getIconUrl()));
    }
}
