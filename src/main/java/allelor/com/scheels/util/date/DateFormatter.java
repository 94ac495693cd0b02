/*
 * Formats dates as text for event previews and event details, using one shared SimpleDateFormat
 * whose pattern and time zone are set again on each call.
 */
package allelor.com.scheels.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    private static final String FORMAT_EVENT_PREVIEW = "EEEE, MMMM d, yyyy";
    private static final String FORMAT_EVENT_DETAIL = "EEE, MMM d h:mm a";

    /**
     * Shared by both methods, so each method must apply its own pattern before formatting.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat();

    public static String eventPreview(Date date) {
        formatter.applyPattern(FORMAT_EVENT_PREVIEW);
        // The default zone is read on each call, so a device zone change applies to the next
        // result.
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    public static String eventDetail(Date date) {
        formatter.applyPattern(FORMAT_EVENT_DETAIL);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }
}
