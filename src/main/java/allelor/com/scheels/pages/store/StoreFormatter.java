/*
 * Builds a one-line address from a store, writing each null part as empty text; a null store gives
 * an empty string.
 */
package allelor.com.scheels.pages.store;

import com.allelor.scheelscore.dto.store.Store;

public class StoreFormatter {

    public static String getCompleteAddress(Store store) {
        if (store == null) {
            return "";
        }

        // Separators stay even when parts are empty, so a store with every part null yields two
        // spaces, a comma and two spaces.
        return String.format(
                "%s %s %s, %s %s",
                store.getAddress() != null ? store.getAddress() : "",
                store.getAddressExt() != null ? store.getAddressExt() : "",
                store.getCity() != null ? store.getCity() : "",
                store.getState() != null ? store.getState() : "",
                store.getZip() != null ? store.getZip() : "");
    }
}
