/*
 * Holds one store's contact, address, opening hours and optional coordinates as an object with no
 * setters, built only through the nested Builder. The Builder gathers values through chained with*
 * calls, and build() passes the Builder itself to the private constructor, which copies every
 * field across. Because a Store can't be changed after construction, an edit is made by seeding a
 * Builder from an existing Store, overriding some fields and building a new one. The Gson
 * annotation on addressExt shows that instances are also filled from JSON by field.
 */
package com.allelor.scheelscore.dto.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Store DTO with getters only. To derive a changed copy, use new Builder(store), then with* and
 * build().
 */
public class Store implements Serializable {
    /**
     * A primitive, so a missing "id" reads as 0.
     */
    private int id;
    private String name;
    private String website;
    private String phone;
    private String address;
    /**
     * Reads and writes the JSON key "address_ext" for this field; every other field uses its own
     * field name as the key.
     */
    @SerializedName("address_ext")
    private String addressExt;
    private String city;
    private String state;
    private String zip;
    private String hours;
    /**
     * Boxed: null means the coordinate was absent, and no map marker is placed.
     */
    private Double latitude;
    /**
     * Boxed for the same reason as latitude; a store can carry one coordinate without the other.
     */
    private Double longitude;

    /**
     * Private, so code outside this class gets a Store only through Builder.build(). Every field
     * is read from the Builder once, so later with* calls on that Builder don't reach a Store that
     * is already built.
     */
    private Store(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.website = builder.website;
        this.phone = builder.phone;
        this.address = builder.address;
        this.addressExt = builder.addressExt;
        this.city = builder.city;
        this.state = builder.state;
        this.zip = builder.zip;
        this.hours = builder.hours;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressExt() {
        return addressExt;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getHours() {
        return hours;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Lists every field in declaration order, with string values in single quotes. A null string
     * prints as 'null' and a null coordinate as null, so an absent value can't be told from the
     * text "null".
     */
    @Override
    public String toString() {
        return "Store{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", website='" + website + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", addressExt='" + addressExt + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zip='" + zip + '\'' +
                ", hours='" + hours + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    /**
     * Fields mirror Store one for one. A field that is never set keeps its Java default: 0 for id
     * and null for the rest.
     */
    public static final class Builder {
        private int id;
        private String name;
        private String website;
        private String phone;
        private String address;
        private String addressExt;
        private String city;
        private String state;
        private String zip;
        private String hours;
        private Double latitude;
        private Double longitude;

        /**
         * Starts empty: id 0, every string and both coordinates null.
         */
        public Builder() {
        }

        /**
         * Shallow copy of every field.
         */
        public Builder(Store copy) {
            this.id = copy.id;
            this.name = copy.name;
            this.website = copy.website;
            this.phone = copy.phone;
            this.address = copy.address;
            this.addressExt = copy.addressExt;
            this.city = copy.city;
            this.state = copy.state;
            this.zip = copy.zip;
            this.hours = copy.hours;
            this.latitude = copy.latitude;
            this.longitude = copy.longitude;
        }

        /**
         * Each with* method overwrites one field and returns this, so calls chain and the last
         * value set wins. No value is checked, so null and empty strings pass through to the
         * Store.
         */
        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withWebsite(String website) {
            this.website = website;
            return this;
        }

        public Builder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder withAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder withAddressExt(String addressExt) {
            this.addressExt = addressExt;
            return this;
        }

        public Builder withCity(String city) {
            this.city = city;
            return this;
        }

        public Builder withState(String state) {
            this.state = state;
            return this;
        }

        public Builder withZip(String zip) {
            this.zip = zip;
            return this;
        }

        public Builder withHours(String hours) {
            this.hours = hours;
            return this;
        }

        /**
         * Passing null clears a coordinate, which on a Builder seeded from an existing Store
         * removes its map position in the new copy.
         */
        public Builder withLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder withLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Each call makes a fresh Store from the Builder's current values. One Builder can
         * therefore produce several stores, for example build(), then withCity("Fargo"), then
         * build() again.
         */
        public Store build() {
            return new Store(this);
        }
    }
}
