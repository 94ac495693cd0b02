package allelor.com.scheels.pages.event;

import com.allelor.scheelscore.dto.event.Event;

public class EventFormatter {

    /**
     * The venue for the list row: name "Fargo Summit", city "Fargo", state "ND" gives "Fargo
     * Summit, Fargo, ND". A null event gives an empty string and each null part becomes an empty
     * string.
     */
    public static String getVenueAddress(Event event) {
        if (event == null) {
            return "";
        }

        return String.format(
                "%s, %s, %s",
                event.getAddressName() != null ? event.getAddressName() : "",
                event.getCity() != null ? event.getCity() : "",
                event.getState() != null ? event.getState() : "");
    }

    /**
     * The full street address, spaced as StoreFormatter does: "200 Example Ave", "", "Fargo",
     * "ND", "58103" gives "200 Example Ave  Fargo, ND 58103". A null event gives an empty string.
     */
    public static String getCompleteAddress(Event event) {
        if (event == null) {
            return "";
        }

        return String.format(
                "%s %s %s, %s %s",
                event.getAddressLine1() != null ? event.getAddressLine1() : "",
                event.getAddressLine2() != null ? event.getAddressLine2() : "",
                event.getCity() != null ? event.getCity() : "",
                event.getState() != null ? event.getState() : "",
                event.getZip() != null ? event.getZip() : "");
    }
}
