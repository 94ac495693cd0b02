/*
 * Holds one device's registration data. Fields are set only through the nested Builder, which
 * copies its values into a new Device in build(); there are no setters, and values are read back
 * through getters. The SerializedName annotations map snake_case JSON keys to the camelCase fields
 * when Gson reads or writes the object, and fields without one use their own name as the key.
 * Boxed types let every field be null when a value was never set or was absent.
 */
package com.allelor.scheelscore.dto.device;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Device {
    private String id;
    private String platform;
    @SerializedName("push_type")
    private String pushType;
    @SerializedName("push_id")
    private String pushId;
    private Double latitude;
    private Double longitude;
    @SerializedName("test_device")
    private Boolean testDevice;
    // Kept as an Integer here, while Preferences has its own String field under the same JSON key.
    @SerializedName("selected_store_id")
    private Integer selectedStoreId;
    // Held by reference, and Preferences has setters, so changing that object after build() also
    // changes what getPreferences returns.
    private Preferences preferences;

    private Device(Builder builder) {
        id = builder.id;
        platform = builder.platform;
        pushType = builder.pushType;
        pushId = builder.pushId;
        latitude = builder.latitude;
        longitude = builder.longitude;
        testDevice = builder.testDevice;
        selectedStoreId = builder.selectedStoreId;
        preferences = builder.preferences;
    }

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushId() {
        return pushId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getTestDevice() {
        return testDevice;
    }

    public Integer getSelectedStoreId() {
        return selectedStoreId;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    // Each with* call overwrites one field and returns the same builder for chaining. build() can
    // be called again to get a new Device from the current values, and later builder changes do
    // not touch Devices already built.
    public static final class Builder {
        private String id;
        private String platform;
        private String pushType;
        private String pushId;
        private Double latitude;
        private Double longitude;
        private Boolean testDevice;
        private Integer selectedStoreId;
        private Preferences preferences;

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder withPushType(String pushType) {
            this.pushType = pushType;
            return this;
        }

        public Builder withPushId(String pushId) {
            this.pushId = pushId;
            return this;
        }

        public Builder withLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder withLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder withTestDevice(Boolean testDevice) {
            this.testDevice = testDevice;
            return this;
        }

        public Builder withSelectedStoreId(Integer storeId) {
            this.selectedStoreId = storeId;
            return this;
        }

        public Builder withPreferences(Preferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
