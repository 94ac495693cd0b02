/*
 * Describes one offer as a Serializable value that is built through the nested Builder and read
 * through getters, with Gson mapping the expires_at key onto expiresAt. The Builder can start
 * empty or from an existing Offer. To derive a changed copy, a caller passes the old Offer,
 * overrides a few fields and calls build(), which leaves the original untouched. toString lists
 * every field.
 */
package com.allelor.scheelscore.dto.offer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Offer implements Serializable {
    /**
     * This is a primitive int, so an id that is never set or is missing from the JSON is 0, while
     * the Boolean fields stay null.
     */
    private int id;
    private String title;
    private Boolean instore;
    private Boolean online;
    private String type;
    private String url;
    private String notification;
    private String image;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @SerializedName("expires_at")
    private String expiresAt;

    private Offer(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.instore = builder.instore;
        this.online = builder.online;
        this.type = builder.type;
        this.url = builder.url;
        this.notification = builder.notification;
        this.image = builder.image;
        this.expiresAt = builder.expiresAt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getInstore() {
        return instore;
    }

    public Boolean getOnline() {
        return online;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getNotification() {
        return notification;
    }

    public String getImage() {
        return image;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so a null title shows as title='null', with quotes
        // around it.
        return "Offer{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", instore=" + instore +
                ", online=" + online +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", notification='" + notification + '\'' +
                ", image='" + image + '\'' +
                ", expiresAt='" + expiresAt + '\'' +
                '}';
    }

    public static final class Builder {
        private int id;
        private String title;
        private Boolean instore;
        private Boolean online;
        private String type;
        private String url;
        private String notification;
        private String image;
        private String expiresAt;

        public Builder() {
        }

        /**
         * Copies every field of copy, so later with* calls change only the new builder. The field
         * values are shared references, but these Strings and Booleans cannot be changed.
         */
        public Builder(Offer copy) {
            this.id = copy.id;
            this.title = copy.title;
            this.instore = copy.instore;
            this.online = copy.online;
            this.type = copy.type;
            this.url = copy.url;
            this.notification = copy.notification;
            this.image = copy.image;
            this.expiresAt = copy.expiresAt;
        }

        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withInstore(Boolean instore) {
            this.instore = instore;
            return this;
        }

        public Builder withOnline(Boolean online) {
            this.online = online;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public Builder withImage(String image) {
            this.image = image;
            return this;
        }

        public Builder withExpiresAt(String expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        /**
         * Each call returns a new Offer from the builder's current values, so the builder can be
         * reused.
         */
        public Offer build() {
            return new Offer(this);
        }
    }
}
