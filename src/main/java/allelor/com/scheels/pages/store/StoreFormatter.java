package allelor.com.scheels.pages.store;

import com.allelor.scheelscore.dto.store.Store;

public class StoreFormatter {

    /**
     * A null store gives an empty string. Each null part becomes an empty string, so spacing stays
     * fixed: address "1 Main", null ext, city "Fargo", state "ND", zip "58103" gives "1 Main
     * Fargo, ND 58103".
     */
    public static String getCompleteAddress(Store event) {
        if (event == null) {
            return "";
        }

        return String.format(
                "%s %s %s, %s %s",
                event.getAddress() != null ? event.getAddress() : "",
                event.getAddressExt() != null ? event.getAddressExt() : "",
                event.getCity() != null ? event.getCity() : "",
                event.getState() != null ? event.getState() : "",
                event.getZip() != null ? event.getZip() : "");
    }
}
