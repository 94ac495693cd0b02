package allelor.com.scheels.util.intent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds intents. Internal reference to context is weak.
 */
public class IntentFactory {

    private final WeakReference<Context> context;

    public IntentFactory(@NonNull Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Tests if the passed in intent can be executed.
     *
     * @return True if the intent can be handled
     */
    public boolean canResolveHandler(@NonNull Intent intent) {
        // Throws NullPointerException after clear() or once the context has been collected.
        return intent.resolveActivity(context.get().getPackageManager()) != null;
    }

    /**
     * Clears internal context reference.
     */
    public void clear() {
        // After this, canResolveHandler and copyToClipboard can no longer be used.
        context.clear();
    }

    /**
     * Intent to open a user to a share action for the passed in subject
     *
     * @param subject Text to be shared
     * @return Share intent
     */
    public Intent openShare(@NonNull String subject) {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, subject);
    }

    /**
     * Intent to open a user's phone to a new phone call with an auto-populated phone number.
     */
    public Intent openPhone(@NonNull String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        return new Intent(Intent.ACTION_DIAL)
                .setData(Uri.parse(String.format("tel:%s", phone)));
    }

    /**
     * Intent to open a user's default website viewer to a particular URL
     */
    public Intent openWebsite(@NonNull String website) {
        // guessUrl adds a scheme when the input lacks one.
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(URLUtil.guessUrl(website)));
    }

    /**
     * Intent to open a user's map app to a predefined location
     */
    public Intent openMap(Double lat, Double lng, String label) {
        // Locale.US keeps a dot as the decimal mark; %f gives six decimals, so 46.8772, -96.7898
        // and "Store" become geo:0,0?q=46.877200,-96.789800(Store). A null coordinate is printed
        // as "null".
        return new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(String.format(Locale.US, "geo:0,0?q=%f,%f(%s)", lat, lng, label)));
    }

    /**
     * Saves text to clipboard
     */
    public void copyToClipboard(CharSequence label, CharSequence text) {
        // Same context precondition as canResolveHandler.
        ClipboardManager clipboardManager = (ClipboardManager) context.get().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Intent to open the default calendar entry screen.
     */
    public Intent createCalendarEntry(String title, String location, String description, Calendar start, Calendar end) {
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.DESCRIPTION, description);

        // Start and end are optional; a missing time is left for the user to fill in.
        if (start != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTimeInMillis());
        }
        if (end != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTimeInMillis());
        }
        return intent;
    }
}
