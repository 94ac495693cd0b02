/*
 * Holds a device's notification choices and a selected store id as a mutable bean. Gson maps each
 * snake_case JSON key to its field, and the setters let callers change values after the object is
 * built or parsed.
 */
package com.allelor.scheelscore.dto.device;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Preferences {

    @SerializedName("selected_store_id")
    private String selectedStoreId;
    /**
     * These are Boolean rather than boolean, so a flag that was never set or was missing from the
     * JSON reads as null, not false.
     */
    @SerializedName("notify_out_of_store")
    private Boolean notifyOutOfStore;
    @SerializedName("notify_favorites")
    private Boolean notifyFavorites;
    @SerializedName("notify_general")
    private Boolean notifyGeneral;

    public String getSelectedStoreId() {
        return selectedStoreId;
    }

    public void setSelectedStoreId(String selectedStoreId) {
        this.selectedStoreId = selectedStoreId;
    }

    public Boolean getNotifyOutOfStore() {
        return notifyOutOfStore;
    }

    public void setNotifyOutOfStore(Boolean notifyOutOfStore) {
        this.notifyOutOfStore = notifyOutOfStore;
    }

    public Boolean getNotifyFavorites() {
        return notifyFavorites;
    }

    public void setNotifyFavorites(Boolean notifyFavorites) {
        this.notifyFavorites = notifyFavorites;
    }

    public Boolean getNotifyGeneral() {
        return notifyGeneral;
    }

    public void setNotifyGeneral(Boolean notifyGeneral) {
        this.notifyGeneral = notifyGeneral;
    }
}
