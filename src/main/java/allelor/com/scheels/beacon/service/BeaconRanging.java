/*
 * Turns each ranging result into visit analytics and one-time notifications for the selected
 * store. One static builder holds the beacon currently treated as nearest, its entry time and the
 * app state, and every instance shares it. On each callback, a change of nearest beacon, or an
 * empty result, closes the open visit and stores it if it lasted more than 3 seconds. A minor not
 * yet in the shared cache triggers a notification lookup and, while a client is bound, a
 * broadcast. The lookup goes from beacon metadata to the content type, then to the local store for
 * that type or else a network fetch, and finally to NotificationWrapper.
 */
package allelor.com.scheels.beacon.service;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.allelor.scheelscore.dto.beacon.BeaconInteraction;
import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.story.Story;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.model.BeaconModel;
import com.allelor.scheelscore.model.EventModel;
import com.allelor.scheelscore.model.OfferModel;
import com.allelor.scheelscore.model.StoryModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import allelor.com.scheels.analytics.beacon.RealmBeaconDAO;
import allelor.com.scheels.beacon.cache.BeaconCache;
import allelor.com.scheels.beacon.controller.BeaconEvent;
import allelor.com.scheels.flux.entities.beacon.BeaconActionCreator;
import allelor.com.scheels.flux.entities.beacon.BeaconData;
import allelor.com.scheels.flux.entities.blog.BlogData;
import allelor.com.scheels.flux.entities.event.EventData;
import allelor.com.scheels.flux.entities.offer.OfferData;
import allelor.com.scheels.notification.NotificationWrapper;
import allelor.com.scheels.setting.Settings;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeaconRanging implements BeaconManager.RangingListener {

    private static final String TYPE_BLOG = "story";
    private static final String TYPE_EVENT = "event";
    private static final String TYPE_OFFER = "offer";
    /**
     * Because this builder is static, setBeaconOpen can change the app state without an instance,
     * and the open visit is kept across instances. A zero entry date is treated below as "no visit
     * open".
     */
    private static final BeaconInteraction.Builder currentBeacon = new BeaconInteraction.Builder();
    private final Context mContext;
    /**
     * Cache keys are the beacon minor alone, so two beacons with the same minor under different
     * majors share one entry.
     */
    private final BeaconCache<Integer> beaconCache = BeaconCache.getInstance();
    private final BeaconModel beaconModel = new BeaconModel();
    private final StoryModel storyModel = new StoryModel();
    private final EventModel eventModel = new EventModel();
    private final OfferModel offerModel = new OfferModel();
    private final RealmBeaconDAO beaconDAO;

    //region Static Methods
    public static void setBeaconOpen(boolean isOpen) {
        currentBeacon.setAppState(isOpen);
    }

    public BeaconRanging(Context context) {
        this.mContext = context;
        this.beaconDAO = new RealmBeaconDAO(mContext);
        // Beacon metadata for the selected store is requested up front, so that getBeacon can
        // later find the beacon behind a sighting.
        BeaconActionCreator.requestAllBeacons(Settings.getInstance().getStoreId());
    }
    //endregion

    //region Override Methods
    @Override
    public void onBeaconsDiscovered(Region region, List<Beacon> list) {
        // An empty list means no beacon is in range, so the open visit is closed with the current
        // time as its exit.
        if (list.size() == 0) {      //if all beacons disappear on ranging, i'm in no man's land
            //icm analytics
            if (currentBeacon.getDateEntered() != 0) {
                currentBeacon.setDateExited(getSecondsNow());
                storeAnalytics(currentBeacon.build());
            }
        } else {
            //more than one beacon in list - use first one(the closest one)
            Beacon beacon = list.get(0);

            //I have entered a beacon
            //is this a new beacon? If so update icm
            if (currentBeacon.getBeaconMajor() != beacon.getMajor() || currentBeacon.getBeaconMinor() != beacon.getMinor()) {
                // The previous visit is closed only if one was open. For example, entered at 100
                // and now 105 gives a 5-second stay, which storeAnalytics keeps.
                if (currentBeacon.getDateEntered() != 0) {
                    currentBeacon.setDateExited(getSecondsNow());
                    storeAnalytics(currentBeacon.build());
                }

                //update with new beacon data
                currentBeacon.setBeaconMajor(beacon.getMajor())
                        .setBeaconMinor(beacon.getMinor())
                        .setDateEntered(getSecondsNow())
                        .setAppState(BeaconMonitoringService.isBound);
            }

            //is this beacon in the cache? If so only refresh its position
            if (beaconCache.contains(currentBeacon.getBeaconMinor())) {
                //put beacon at top
                beaconCache.moveToFront(currentBeacon.getBeaconMinor());
            } else {
                //add beacon to cache - A new beacon was just scanned
                beaconCache.add(currentBeacon.getBeaconMinor());

                // Only the first sighting of a minor, while it is absent from the cache, notifies
                // or broadcasts; later sightings just move it to the front.
                sendNotification();
                sendBroadcast();
            }
        }
    }

    //endregion

    //region Support Methods
    private void storeAnalytics(BeaconInteraction beaconHit) {
        //we will still have a beacon in currentBeacon for the beacon we moved to though
        if (beaconHit.getBeaconMajor() != 0 && beaconHit.getBeaconMinor() != 0 && beaconHit.getDateEntered() != 0 && beaconHit.getDateExited() != 0) {
            //stays of 3 seconds or less are ignored
            if ((beaconHit.getDateExited() - beaconHit.getDateEntered()) > 3) {
                // A visit is stored only if major, minor and both dates are nonzero and the stay
                // exceeds 3 seconds. For example, 100 to 103 is dropped, and 100 to 104 is stored.
                beaconDAO.stashBeaconInteraction(beaconHit);
            }
        }
    }

    private boolean isCurrentlySelectedStore(int beaconMajor) {
        // The beacon major is compared directly with the selected store id, so the major serves as
        // the store identifier.
        return Settings.getInstance().getStoreId() == beaconMajor;
    }

    @Nullable
    private com.allelor.scheelscore.dto.beacon.Beacon getBeacon(int major, int minor) {
        // Returns null when the beacon metadata has not been loaded or does not contain this
        // major/minor pair.
        return BeaconData.getInstance().getBeacon(major, minor);
    }

    private void sendNotification() {
        final int beaconMajor = currentBeacon.getBeaconMajor();
        final int beaconMinor = currentBeacon.getBeaconMinor();

        // Beacons of any other store are only logged and never produce a notification.
        if (isCurrentlySelectedStore(beaconMajor)) {
            final com.allelor.scheelscore.dto.beacon.Beacon cacheBeaconResult = getBeacon(beaconMajor, beaconMinor);

            // On a miss, the whole beacon list is requested again, but this sighting shows
            // nothing. The minor is already cached, so no retry happens while it stays there.
            if (cacheBeaconResult != null) {
                //beacon found, show a notification
                showNotificationForBeacon(cacheBeaconResult);
            } else {
                //beacon not found in cache, request all beacons
                BeaconActionCreator.requestAllBeacons(beaconMajor);
            }
        } else {
            Log.d("notification", "dropped because store does not match");
            Log.d("notification", String.format("my store id: %d, beacon store id %d", Settings.getInstance().getStoreId(), beaconMajor));
        }
    }


    private void showNotificationForBeacon(@NonNull final com.allelor.scheelscore.dto.beacon.Beacon beacon) {
        final Integer storeId = beacon.getStoreId();
        final Integer refId = beacon.getRefId();
        final String refType = beacon.getRefType();

        // Any one of these three values missing skips the notification without a log.
        if (storeId != null && refType != null && refId != null) {
            fetchAndShowNotification(storeId, refId, refType);
        }
    }

    private void fetchAndShowNotification(final int storeId, final int refId, final String refType) {

        if (refType != null) {
            // refType must equal one of the three type constants; any other value is only logged.
            switch (refType) {
                case TYPE_BLOG:
                    fetchAndShowBlog(storeId, refId);
                    break;

                case TYPE_EVENT:
                    fetchAndShowEvent(storeId, refId);
                    break;

                case TYPE_OFFER:
                    fetchAndShowOffer(storeId, refId);
                    break;

                default:
                    Log.d(this.getClass().getSimpleName(), "fetchAndShowNotification -> switch statement fall through for " + refType);
                    break;
            }
        }
    }

    private void fetchAndShowBlog(int storeId, int refId) {
        // The locally held story is used first. Otherwise it is fetched by refId alone, and a
        // failed fetch leaves the visit without a notification.
        final Story data = BlogData.getInstance().getBlog(storeId, refId);

        if (data != null) {
            showNotification(data);
        } else {
            storyModel.getStory(refId, new Callback<Data<Story>>() {
                @Override
                public void success(Data<Story> storyData, Response response) {
                    // A successful response with null data reaches showNotification and is logged
                    // there as dropped.
                    showNotification(storyData.getData());
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    private void fetchAndShowEvent(int storeId, int refId) {
        // The lookup works the same as for stories: the local event first, otherwise a fetch by
        // refId, with failures ignored.
        final Event data = EventData.getInstance().getEvent(storeId, refId);

        if (data != null) {
            showNotification(data);
        } else {
            eventModel.getEvent(refId, new Callback<Data<Event>>() {
                @Override
                public void success(Data<Event> eventData, Response response) {
                    showNotification(eventData.getData());
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    private void fetchAndShowOffer(int storeId, int refId) {
        // The lookup works the same as for stories: the local offer first, otherwise a fetch by
        // refId, with failures ignored.
        final Offer data = OfferData.getInstance().getOffer(storeId, refId);

        if (data != null) {
            showNotification(data);
        } else {
            offerModel.getOffer(refId, new Callback<Data<Offer>>() {
                @Override
                public void success(Data<Offer> offerData, Response response) {
                    showNotification(offerData.getData());
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * The value is routed by its runtime type to the matching NotificationWrapper method, so each
     * fetch path can share this one method.
     */
    private void showNotification(@Nullable final Object data) {
        if (data == null) {
            Log.d(this.getClass().getSimpleName(), "data dropped for null case");
        } else if (data instanceof Story) {
            NotificationWrapper.INSTANCE.showStoryNotification(mContext, (Story) data);
        } else if (data instanceof Event) {
            NotificationWrapper.INSTANCE.showEventNotification(mContext, (Event) data);
        } else if (data instanceof Offer) {
            NotificationWrapper.INSTANCE.showOfferNotification(mContext, (Offer) data);
        } else {
            Log.d(this.getClass().getSimpleName(), String.format("data instantiated, dropped because instance of %s", data.getClass().getSimpleName()));
        }
    }

    private void sendBroadcast() {
        // The broadcast carries the current major and minor and is sent only while a client is
        // bound to the service.
        if (BeaconMonitoringService.isBound) BeaconEvent.sendBroadcast(mContext, currentBeacon.getBeaconMajor(), currentBeacon.getBeaconMinor());
    }

    private long getSecondsNow() {
        // Gives whole epoch seconds and drops the millisecond remainder, so 1,500 ms becomes 1
        // second; visit durations are therefore measured in whole seconds.
        return TimeUnit.SECONDS.convert(DateTime.now().getMillis(), TimeUnit.MILLISECONDS);
    }
    //endregion
}
