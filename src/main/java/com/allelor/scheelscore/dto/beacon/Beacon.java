/*
 * Describes a beacon as the API returns it: Gson fills the fields from JSON, mapping store_id,
 * ref_type and ref_id, while code builds instances through the nested Builder, whose private
 * constructor copies every builder field. There are no setters, so changing a beacon means copying
 * it into a new Builder, adjusting fields and building again.
 */
package com.allelor.scheelscore.dto.beacon;

import com.google.gson.annotations.SerializedName;

public class Beacon {
    /**
     * id is a primitive and reads 0 when absent, while storeId and refId are Integer and stay null
     * when not supplied.
     */
    private int id;
    @SerializedName("store_id")
    private Integer storeId;
    /**
     * minor is kept as a string here, whereas BeaconInteraction holds beacon_minor as an int.
     */
    private String minor;
    @SerializedName("ref_type")
    private String refType;
    @SerializedName("ref_id")
    private Integer refId;
    private String placement;

    private Beacon(Builder builder) {
        id = builder.id;
        storeId = builder.storeId;
        minor = builder.minor;
        refType = builder.refType;
        refId = builder.refId;
        placement = builder.placement;
    }

    public int getId() {
        return id;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public String getMinor() {
        return minor;
    }

    public String getRefType() {
        return refType;
    }

    public Integer getRefId() {
        return refId;
    }

    public String getPlacement() {
        return placement;
    }

    public static final class Builder {
        private int id;
        private Integer storeId;
        private String minor;
        private String refType;
        private Integer refId;
        private String placement;

        public Builder() {
        }

        /**
         * Starts from an existing beacon so later with-calls change only the named fields; the
         * original beacon is left as it was.
         */
        public Builder(Beacon copy) {
            this.id = copy.id;
            this.storeId = copy.storeId;
            this.minor = copy.minor;
            this.refType = copy.refType;
            this.refId = copy.refId;
            this.placement = copy.placement;
        }

        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withStoreId(Integer storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder withMinor(String minor) {
            this.minor = minor;
            return this;
        }

        public Builder withRefType(String refType) {
            this.refType = refType;
            return this;
        }

        public Builder withRefId(Integer refId) {
            this.refId = refId;
            return this;
        }

        public Builder withPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Beacon build() {
            return new Beacon(this);
        }
    }
}
