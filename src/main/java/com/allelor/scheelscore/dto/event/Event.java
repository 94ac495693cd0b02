/*
 * Carries one event from the server to the screens. Gson fills it from the JSON keys named in the
 * SerializedName annotations, or by field name where there is none. Gson sets the fields directly,
 * since the only constructor is private and takes a Builder. Builder holds the same eighteen
 * fields, and its copy constructor and with* setters let code derive a changed Event without
 * touching the original. Being Serializable, an Event can be put whole into an Intent extra or a
 * Bundle.
 */
package com.allelor.scheelscore.dto.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Event DTO with getters only. To derive a changed copy, use new Builder(event), then with* and
 * build().
 */
public class Event implements Serializable {
    /**
     * A primitive, so a missing "id" reads as 0.
     */
    private int id;
    private String title;
    private String content;
    private String notification;
    private String url;
    /**
     * Read from the JSON key "icon" and returned by getIconUrl; image below works the same way
     * with getImageUrl.
     */
    private String icon;
    private String image;
    /**
     * Gson reads address_name into this field; without the annotation it would look for the key
     * addressName.
     */
    @SerializedName("address_name")
    private String addressName;
    @SerializedName("address_line1")
    private String addressLine1;
    @SerializedName("address_line2")
    private String addressLine2;
    /**
     * Like the other strings, null when the JSON omits it; EventFormatter swaps each null part for
     * an empty string.
     */
    private String city;
    private String state;
    private String zip;
    /**
     * Boxed: null means the coordinate was absent, and no map marker is placed.
     */
    private Double latitude;
    /**
     * Boxed like latitude, and each of the two can be null on its own.
     */
    private Double longitude;
    /**
     * Parsed by Scheels' Gson, which expects a numeric zone offset such as +0000.
     */
    @SerializedName("starts_at")
    private Date startsAt;
    @SerializedName("ends_at")
    private Date endsAt;
    /**
     * Parsed the same way as startsAt, and null when the key is absent.
     */
    @SerializedName("expires_at")
    private Date expiresAt;

    /**
     * Values are copied field by field, so later with* calls on the builder leave this Event
     * unchanged, though the Date objects are shared with the builder.
     */
    private Event(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.content = builder.content;
        this.notification = builder.notification;
        this.url = builder.url;
        this.icon = builder.icon;
        this.image = builder.image;
        this.addressName = builder.addressName;
        this.addressLine1 = builder.addressLine1;
        this.addressLine2 = builder.addressLine2;
        this.city = builder.city;
        this.state = builder.state;
        this.zip = builder.zip;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.startsAt = builder.startsAt;
        this.endsAt = builder.endsAt;
        this.expiresAt = builder.expiresAt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNotification() {
        return notification;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return icon;
    }

    public String getImageUrl() {
        return image;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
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

    /**
     * Null when the JSON had no latitude; unboxing it into a double then throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Returns the stored Date itself, so changing it also changes any Event or Builder that shares
     * that Date.
     */
    public Date getStartsAt() {
        return startsAt;
    }

    public Date getEndsAt() {
        return endsAt;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", notification='" + notification + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", image='" + image + '\'' +
                ", addressName='" + addressName + '\'' +
                ", addressLine1='" + addressLine1 + '\'' +
                ", addressLine2='" + addressLine2 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zip='" + zip + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", startsAt=" + startsAt +
                ", endsAt=" + endsAt +
                ", expiresAt=" + expiresAt +
                '}';
    }

    /**
     * Unset fields keep Java defaults: 0 for id and null for every other field.
     */
    public static final class Builder {
        private int id;
        private String title;
        private String content;
        private String notification;
        private String url;
        private String icon;
        private String image;
        private String addressName;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state;
        private String zip;
        private Double latitude;
        private Double longitude;
        private Date startsAt;
        private Date endsAt;
        private Date expiresAt;

        /**
         * Calling build() straight away gives an Event with id 0 and every other field null.
         */
        public Builder() {
        }

        /**
         * Shallow copy. The dates are shared with the source Event.
         */
        public Builder(Event copy) {
            this.id = copy.id;
            this.title = copy.title;
            this.content = copy.content;
            this.notification = copy.notification;
            this.url = copy.url;
            this.icon = copy.icon;
            this.image = copy.image;
            this.addressName = copy.addressName;
            this.addressLine1 = copy.addressLine1;
            this.addressLine2 = copy.addressLine2;
            this.city = copy.city;
            this.state = copy.state;
            this.zip = copy.zip;
            this.latitude = copy.latitude;
            this.longitude = copy.longitude;
            this.startsAt = copy.startsAt;
            this.endsAt = copy.endsAt;
            this.expiresAt = copy.expiresAt;
        }

        /**
         * Each with* replaces one field and returns this builder, so calls chain.
         */
        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder withImage(String image) {
            this.image = image;
            return this;
        }

        public Builder withAddressName(String addressName) {
            this.addressName = addressName;
            return this;
        }

        public Builder withAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder withAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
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

        /**
         * Pass null to mark the coordinate as absent.
         */
        public Builder withLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder withLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder withStartsAt(Date startsAt) {
            this.startsAt = startsAt;
            return this;
        }

        public Builder withEndsAt(Date endsAt) {
            this.endsAt = endsAt;
            return this;
        }

        public Builder withExpiresAt(Date expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        /**
         * Each call makes a new Event from the current values, so one builder can produce several
         * events.
         */
        public Event build() {
            return new Event(this);
        }
    }
}
