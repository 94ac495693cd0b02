/*
 * Starts Parse with the app id and client key, then saves the current installation in the
 * background and reports completion through the given callback.
 */
package allelor.com.scheels.notification.push;

import android.content.Context;
import android.support.annotation.NonNull;

import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

public class ParsePushStrategy {
    private static final String PUSH_APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
    private static final String PUSH_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";

    private ParsePushStrategy() { }

    public static void initialize(@NonNull final Context context, final SaveCallback saveCallback) {
        Parse.initialize(context, PUSH_APPLICATION_ID, PUSH_CLIENT_KEY);
        // Must run after Parse.initialize, which configures the client used by this save.
        ParseInstallation.getCurrentInstallation().saveInBackground(saveCallback);
    }
}
