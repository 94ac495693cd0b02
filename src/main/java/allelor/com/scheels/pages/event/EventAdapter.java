/*
 * Shows events as cards in a RecyclerView, each with a photo, a title, a venue address and a start
 * time. A holder looks up its four views once when the card layout is inflated. Binding takes the
 * event at the position, hands each value to a holder setter that formats or loads it, and sets a
 * click listener that reports the event to the listener passed in. The events list is stored by
 * reference, and its size is the item count.
 */
package allelor.com.scheels.pages.event;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelor.scheelscore.dto.event.Event;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import allelor.com.scheels.R;
import allelor.com.scheels.util.SafeAccess;
import allelor.com.scheels.util.date.DateFormatter;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    private final List<Event> events;
    /**
     * Notified with the event of whichever card was clicked. It is required at construction.
     */
    private final OnEventSelectedListener eventSelectedListener;

    public EventAdapter(@NonNull final List<Event> events, @NonNull final OnEventSelectedListener eventSelectedListener) {
        this.events = events;
        this.eventSelectedListener = eventSelectedListener;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_event_card, parent, false);
        return new EventViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, final int position) {
        // Declared final so that the click listener captures the event bound here. Every bind
        // replaces the listener a recycled card held.
        final Event currentEvent = events.get(position);
        holder.setEventPhoto(currentEvent.getImageUrl());
        holder.setEventTitle(currentEvent.getTitle());
        // EventFormatter builds the location text from the whole event, not from a single field.
        holder.setEventLocation(EventFormatter.getVenueAddress(currentEvent));
        holder.setEventTime(currentEvent.getStartsAt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventSelectedListener.onEventSelected(currentEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Holds the card's four views so that each bind reuses them instead of searching the layout
     * again.
     */
    protected static class EventViewHolder extends RecyclerView.ViewHolder {

        private ImageView eventPhoto;
        private TextView eventTitle;
        private TextView eventLocation;
        private TextView eventTime;

        public EventViewHolder(View itemView) {
            super(itemView);
            eventPhoto = (ImageView) itemView.findViewById(R.id.event_photo);
            eventTitle = (TextView) itemView.findViewById(R.id.event_title);
            eventLocation = (TextView) itemView.findViewById(R.id.event_location);
            eventTime = (TextView) itemView.findViewById(R.id.event_time);
        }

        /**
         * An empty URL is turned into null first, because Picasso throws on an empty path but
         * loads nothing for null. Loading into a reused view cancels its older request.
         */
        public void setEventPhoto(String photoUrl) {
            Picasso.with(itemView.getContext())
                    .load(SafeAccess.emptyToNull(photoUrl))
                    .into(eventPhoto);
        }

        public void setEventTitle(String title) {
            eventTitle.setText(title);
        }

        public void setEventLocation(String location) {
            eventLocation.setText(location);
        }

        /**
         * The raw start Date goes to DateFormatter.eventPreview, so the card's time text follows
         * that formatter's pattern, including for a null date.
         */
        public void setEventTime(Date time) {
            eventTime.setText(DateFormatter.eventPreview(time));
        }
    }
}
