/*
 * Shows one event's detail screen. It has a blurred header photo with the title and a share
 * button, a calendar card with start and end times and a save-to-calendar action, a map card that
 * pins the venue, and a card with the event's content. The event arrives as an intent extra built
 * by getStartIntent. onCreate injects the views, creates the beacon and intent helpers, passes the
 * saved state to the map and then fills each card. Resume, pause and destroy are forwarded to the
 * beacon interactor and the map, and destroy also clears the intent factory.
 */
package allelor.com.scheels.pages.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.allelor.scheelscore.dto.event.Event;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;

import allelor.com.scheels.R;
import allelor.com.scheels.analytics.pageview.GAPageTracker;
import allelor.com.scheels.beacon.controller.BeaconInteractor;
import allelor.com.scheels.util.SafeAccess;
import allelor.com.scheels.util.blur.BlurBuilder;
import allelor.com.scheels.util.blur.BlurTransformer;
import allelor.com.scheels.util.date.DateFormatter;
import allelor.com.scheels.util.intent.IntentFactory;
import allelor.com.scheels.util.map.MapComponentFactory;
import allelor.com.scheels.view.CalendarCard;
import allelor.com.scheels.view.EventDetailCard;
import allelor.com.scheels.view.LabeledMapCard;

public class EventDetailActivity extends AppCompatActivity {

    /**
     * The extra key used by both getStartIntent and onCreate; the two must stay the same.
     */
    private static final String BUNDLE_EVENT_KEY = "EVENT_KEY";

    private BeaconInteractor beaconInteractor;
    private IntentFactory intentFactory;

    private Event selectedEvent;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.event_photo) ImageView eventPhoto;
    @InjectView(R.id.event_title) TextView eventTitle;
    @InjectView(R.id.share_fab) FloatingActionButton shareFab;

    @InjectView(R.id.card_calendar) CalendarCard calendarCard;
    @InjectView(R.id.card_map) LabeledMapCard mapCard;
    @InjectView(R.id.card_detail) EventDetailCard detailCard;

    /**
     * Kept in a field so that the toolbar's navigation button behaves exactly like the system back
     * action.
     */
    protected final View.OnClickListener backNavigationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    public static Intent getStartIntent(Context context, final Event selectedEvent) {
        return new Intent(context, EventDetailActivity.class)
                .putExtra(BUNDLE_EVENT_KEY, selectedEvent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Views must be bound before the map calls and the present methods below, which all
        // dereference them.
        ButterKnife.inject(this);

        beaconInteractor = new BeaconInteractor(this);
        intentFactory = new IntentFactory(this);

        // The map gets the create call and saved state here, before presentMapData requests it
        // asynchronously. Its resume, pause and destroy calls follow in the matching activity
        // callbacks.
        mapCard.getMap().onCreate(savedInstanceState);
        initializeToolbar();

        // Pull event from extras if available
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey(BUNDLE_EVENT_KEY)) {
                selectedEvent = (Event) extras.getSerializable(BUNDLE_EVENT_KEY);
            }
        }

        // Render active event
        if (selectedEvent != null) {
            presentEventHeaderData(selectedEvent);
            presentCalendarData(selectedEvent);
            presentMapData(selectedEvent);
            presentDetailsData(selectedEvent);

            // Records the screen view as a fixed prefix plus the event's title.
            GAPageTracker.trackScreenEncounter("Event Page: ", selectedEvent.getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        beaconInteractor.onResume();
        mapCard.getMap().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        beaconInteractor.onPause();
        mapCard.getMap().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        beaconInteractor.onDestroy();
        intentFactory.clear();
        mapCard.getMap().onDestroy();
    }

    protected void initializeToolbar() {
        toolbar.setNavigationOnClickListener(backNavigationListener);
    }

    /**
     * Turns a date into a Calendar set to that instant, or returns null for a null date. For
     * example, an event with no end date yields a null end Calendar for the calendar entry.
     */
    protected Calendar getCalendar(Date date) {
        Calendar calendar = date == null ? null : Calendar.getInstance();
        if(date!=null){
            calendar.setTime(date);
        }
        return calendar;
    }

    protected void presentEventHeaderData(final Event data) {
        eventTitle.setText(data.getTitle());

        // The photo is blurred by BlurTransformer before display, and the placeholder resource is
        // shown if the load fails.
        Picasso.with(this).load(SafeAccess.emptyToNull(data.getImageUrl()))
                .transform(new BlurTransformer(new BlurBuilder(getApplication())))
                .error(R.mipmap.eventdetail_placeholder)
                .into(eventPhoto);

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareEvent = intentFactory.openShare(data.getUrl());
                // The intent is started only when canResolveHandler accepts it, since starting an
                // intent that no app handles throws ActivityNotFoundException.
                if (intentFactory.canResolveHandler(shareEvent)) {
                    startActivity(shareEvent);
                }
            }
        });
    }

    protected void presentCalendarData(final Event data) {
        calendarCard.setStart(DateFormatter.eventDetail(data.getStartsAt()));
        calendarCard.setEnd(DateFormatter.eventDetail(data.getEndsAt()));
        calendarCard.setCalendarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry gets the title, the address name and the content, with start and end
                // converted through getCalendar, so either may arrive as null.
                Intent saveToCalendar = intentFactory.createCalendarEntry(data.getTitle(), data.getAddressName(), data.getContent(),getCalendar(data.getStartsAt()),getCalendar(data.getEndsAt()));
                if (intentFactory.canResolveHandler(saveToCalendar)) {
                    startActivity(saveToCalendar);
                }
            }
        });
    }

    protected void presentMapData(final Event data) {
        // The map is delivered asynchronously, so the marker and the camera move happen later in
        // onMapReady, while the labels below are set immediately.
        mapCard.getMap().getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng storeCoordinates = MapComponentFactory.createCoordinate(data.getLatitude(), data.getLongitude());
                // When no coordinate can be built from the latitude and longitude, the map keeps
                // no marker and its default camera.
                if (storeCoordinates != null) {
                    MarkerOptions marker = MapComponentFactory.createMarker(storeCoordinates);
                    googleMap.addMarker(marker);
                    googleMap.moveCamera(MapComponentFactory.getMovementInstructions(storeCoordinates));
                }
            }
        });
        mapCard.setLocationLabel(data.getAddressName());
        // The card's label is the address name, and its body is the full address string that
        // EventFormatter builds from the event.
        mapCard.setLocationData(EventFormatter.getCompleteAddress(data));
    }

    protected void presentDetailsData(final Event data) {
        detailCard.fillWithCrap(data.getContent());
    }
}
