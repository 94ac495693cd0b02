/*
 * Builds and posts system notifications for stories, events and offers through one enum singleton.
 * Each public method starts from a shared base builder and attaches a pending intent whose back
 * stack opens the main screen on the matching drawer section, with the detail screen on top. It
 * then posts under a tag naming the kind of item plus that item's id, so a story and an offer with
 * the same id show as separate notifications.
 */
package allelor.com.scheels.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.allelor.scheelscore.dto.event.Event;
import com.allelor.scheelscore.dto.offer.Offer;
import com.allelor.scheelscore.dto.story.Story;

import allelor.com.scheels.R;
import allelor.com.scheels.ScheelsApplication;
import allelor.com.scheels.pages.MainActivity;
import allelor.com.scheels.pages.blog.detail.BlogDetailActivity;
import allelor.com.scheels.pages.event.EventDetailActivity;
import allelor.com.scheels.pages.nav.event.DrawerMenuEvent;
import allelor.com.scheels.pages.web.WebActivity;

public enum NotificationWrapper {

    INSTANCE;

    /**
     * FLAG_CANCEL_CURRENT makes a new pending intent with the same request code cancel the earlier
     * one, so a replaced notification cannot launch stale extras.
     */
    private static final int PENDING_INTENT_FLAG_MASK = PendingIntent.FLAG_CANCEL_CURRENT;
    /**
     * Resolved once from the application object when the enum class initialises, so that object
     * must exist before first use.
     */
    private static final NotificationManager notificationManager
            = (NotificationManager)ScheelsApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private NotificationCompat.Builder createPrefabNotification(@NonNull Context context){
        final int scheelsRed = context.getResources().getColor(R.color.scheels_red);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.notification_icon_s)
                        .setColor(scheelsRed)
                        .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        // Priority is raised only above API 16 (JELLY_BEAN); at 16 or below the builder keeps its
        // default priority.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection WrongConstant
            builder.setPriority(Notification.PRIORITY_MAX);
        }

        return builder;
    }

    /**
     * Bottom of every back stack, so pressing back from a detail screen lands on the main activity
     * at the given drawer section.
     */
    private Intent createHomeIntent(@NonNull Context context, @NonNull DrawerMenuEvent event){
        return MainActivity.getStartIntent(context, event);
    }

    private Intent createStoryIntent(@NonNull Context context, @NonNull Story story){
        return BlogDetailActivity.getStartIntent(context, story);
    }

    public void showStoryNotification(@NonNull Context context, @NonNull Story story){
        // The stack holds two entries, the main screen on the blog section and then the story
        // detail, so a tap opens the detail and back returns to the blog section.
        final PendingIntent storyNotificationStack
                = TaskStackBuilder.create(context).addNextIntent( createHomeIntent( context, DrawerMenuEvent.BLOG) )
                                                  .addNextIntent( createStoryIntent(context, story) )
                                                  .getPendingIntent(story.getId(), PENDING_INTENT_FLAG_MASK);

        final Notification storyNotification
                = createPrefabNotification(context).setContentTitle(story.getTitle())
                                                   .setContentText(story.getContent())
                                                   .setContentIntent(storyNotificationStack)
                                                   .build();

        // A later story notification with the same id replaces this one. The request code is the
        // id too, so notifications of other stories keep their own intents.
        notificationManager.notify("story", story.getId(), storyNotification);

    }

    private Intent createEventIntent(@NonNull Context context, @NonNull Event event){
        return EventDetailActivity.getStartIntent(context, event);
    }

    public void showEventNotification(@NonNull Context context, @NonNull Event event){
        // Same stack pattern as stories, rooted in the event section. The event id is the request
        // code, so events 3 and 7 keep separate intents, while a second post for event 3 cancels
        // and replaces the first intent.
        final PendingIntent eventNotificationStack
                = TaskStackBuilder.create(context).addNextIntent( createHomeIntent( context, DrawerMenuEvent.EVENT) )
                                                  .addNextIntent( createEventIntent(context, event) )
                                                  .getPendingIntent(event.getId(), PENDING_INTENT_FLAG_MASK);

        final Notification eventNotification
                = createPrefabNotification(context).setContentTitle( event.getNotification() )
                                                   .setContentText( event.getContent() )
                                                   .setContentIntent(eventNotificationStack)
                                                   .build();

        // Tagged "event", so it replaces only an earlier event notification with the same id,
        // never a story or offer one.
        notificationManager.notify("event", event.getId(), eventNotification);

    }

    private Intent createOfferIntent(@NonNull Context context, @NonNull Offer offer){
        return WebActivity.getStartIntent(context, offer.getTitle(), offer.getUrl(), null);
    }

    public void showOfferNotification(@NonNull Context context, @NonNull Offer offer){
        // Rooted in the offer section, so back from the web page returns to the main screen there.
        // The offer id serves as the request code.
        final PendingIntent offerNotificationStack
                = TaskStackBuilder.create(context).addNextIntent( createHomeIntent( context, DrawerMenuEvent.OFFER) )
                                                  .addNextIntent( createOfferIntent(context, offer) )
                                                  .getPendingIntent(offer.getId(), PENDING_INTENT_FLAG_MASK);

        // Only a title is set, taken from the offer's notification text, and no content text is
        // added.
        final Notification offerNotification
                = createPrefabNotification(context).setContentTitle( offer.getNotification() )
                                                   .setContentIntent(offerNotificationStack)
                                                   .build();

        notificationManager.notify("offer", offer.getId(), offerNotification);
    }
}
