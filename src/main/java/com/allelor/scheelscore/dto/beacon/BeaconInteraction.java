/*
 * Records one visit near a beacon, from entry to exit time, for upload through
 * postBeaconInteractions. The app state is kept as the label from AppStateTransformer and exposed
 * as a boolean, so the JSON carries open or closed under app_state. Instances come only from the
 * Builder, which can be reused: build resets the times and beacon numbers but keeps the app state.
 */
package com.allelor.scheelscore.dto.beacon;

import com.google.gson.annotations.SerializedName;

public class BeaconInteraction {
    @SerializedName("started_at")
    private long dateEntered;
    @SerializedName("ended_at")
    private long dateExited;
    @SerializedName("beacon_major")
    private int beaconMajor;
    @SerializedName("beacon_minor")
    private int beaconMinor;
    /**
     * Holds the label, not a flag; a null label reads as false through getAppOpen, and since Gson
     * skips nulls by default, app_state is then left out of the JSON.
     */
    @SerializedName("app_state")
    private String appOpen;

    private BeaconInteraction(Builder builder) {
        dateEntered = builder.dateEntered;
        dateExited = builder.dateExited;
        beaconMajor = builder.beaconMajor;
        beaconMinor = builder.beaconMinor;
        appOpen = builder.appState;
    }

    public long getDateEntered() {
        return dateEntered;
    }

    public long getDateExited() {
        return dateExited;
    }

    public int getBeaconMajor() {
        return beaconMajor;
    }

    public int getBeaconMinor() {
        return beaconMinor;
    }

    public boolean getAppOpen() {
        return AppStateTransformer.isAppOpen(appOpen);
    }

    public static final class Builder {
        private long dateEntered;
        private long dateExited;
        private int beaconMajor;
        private int beaconMinor;
        private String appState;

        public Builder() {
        }

        public Builder(BeaconInteraction copy) {
            this.dateEntered = copy.dateEntered;
            this.dateExited = copy.dateExited;
            this.beaconMajor = copy.beaconMajor;
            this.beaconMinor = copy.beaconMinor;
            this.appState = copy.appOpen;
        }

        public long getDateEntered() {
            return dateEntered;
        }

        public long getDateExited() {
            return dateExited;
        }

        public int getBeaconMajor() {
            return beaconMajor;
        }

        public int getBeaconMinor() {
            return beaconMinor;
        }

        /**
         * Reports the builder's current label as a boolean, false before setAppState is called.
         */
        public boolean getAppState() {
            return AppStateTransformer.isAppOpen(appState);
        }

        public Builder setDateEntered(long dateEntered) {
            this.dateEntered = dateEntered;
            return this;
        }

        public Builder setDateExited(long dateExited) {
            this.dateExited = dateExited;
            return this;
        }

        public Builder setBeaconMajor(int beaconMajor) {
            this.beaconMajor = beaconMajor;
            return this;
        }

        public Builder setBeaconMinor(int beaconMinor) {
            this.beaconMinor = beaconMinor;
            return this;
        }

        public Builder setAppState(boolean state) {
            this.appState = AppStateTransformer.getStateLabel(state);
            return this;
        }

        private void clear() {
            beaconMajor = 0;
            beaconMinor = 0;
            dateEntered = 0L;
            dateExited = 0L;
        }

        /**
         * The interaction is built before clear runs, so it keeps the set values; after
         * setBeaconMajor(5).setAppState(true).build(), a second build() with no setters gives
         * major 0, times 0 and app_state open.
         */
        public BeaconInteraction build() {
            BeaconInteraction interaction = new BeaconInteraction(this);
            clear();
            return interaction;
        }
    }


}
