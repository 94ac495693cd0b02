/*
 * Carries one story's text, links, images and flags as a Serializable value, which Gson fills from
 * snake_case JSON keys and the Builder fills in code. A new Builder starts empty, while
 * Builder(Story) starts from an existing Story so a caller can override some fields and build a
 * changed copy. Getters return the stored values directly, including the images list itself, and
 * toString prints every field.
 */
package com.allelor.scheelscore.dto.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Story implements Serializable {
    /**
     * This is a primitive int, so it is 0 when unset or absent from the JSON; featured, by
     * contrast, is a Boolean and stays null.
     */
    private int id;
    private String title;
    private String subtitle;
    private String content;
    private String notification;
    @SerializedName("external_link")
    private String externalLink;
    @SerializedName("external_link_text")
    private String externalLinkText;
    @SerializedName("department_id")
    private String departmentId;
    /**
     * Read from and written to the JSON key logo, not icon.
     */
    @SerializedName("logo")
    private String icon;
    /**
     * Java serialization of a Story succeeds only when this list instance is itself Serializable,
     * as ArrayList is; a List from another source may not be.
     */
    private List<String> images;
    @SerializedName("expires_at")
    private String expiresAt;
    private Boolean featured;

    private Story(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.content = builder.content;
        this.notification = builder.notification;
        this.externalLink = builder.externalLink;
        this.externalLinkText = builder.externalLinkText;
        this.departmentId = builder.departmentId;
        this.icon = builder.icon;
        // The builder's list reference is taken as is, so the Story and the builder that built it
        // share one list.
        this.images = builder.images;
        this.expiresAt = builder.expiresAt;
        this.featured = builder.featured;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getNotification() {
        return notification;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public String getExternalLinkText() {
        return externalLinkText;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getImages() {
        return images;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public Boolean getFeatured() {
        return featured;
    }

    @Override
    public String toString() {
        // images prints through the list's own toString, for example [a.jpg, b.jpg], and unset
        // fields print as null.
        return "Story{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", content='" + content + '\'' +
                ", notification='" + notification + '\'' +
                ", externalLink='" + externalLink + '\'' +
                ", externalLinkText='" + externalLinkText + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", icon='" + icon + '\'' +
                ", images=" + images +
                ", expiresAt='" + expiresAt + '\'' +
                ", featured=" + featured +
                '}';
    }

    public static final class Builder {
        private int id;
        private String title;
        private String subtitle;
        private String content;
        private String notification;
        private String externalLink;
        private String externalLinkText;
        private String departmentId;
        private String icon;
        private List<String> images;
        private String expiresAt;
        private Boolean featured;

        public Builder() {
        }

        /**
         * Copies each field by reference. The Strings and the Boolean cannot change, but images is
         * the same list object as in copy, so an edit made through one Story is seen by the other.
         */
        public Builder(Story copy) {
            this.id = copy.id;
            this.title = copy.title;
            this.subtitle = copy.subtitle;
            this.content = copy.content;
            this.notification = copy.notification;
            this.externalLink = copy.externalLink;
            this.externalLinkText = copy.externalLinkText;
            this.departmentId = copy.departmentId;
            this.icon = copy.icon;
            this.images = copy.images;
            this.expiresAt = copy.expiresAt;
            this.featured = copy.featured;
        }

        public Builder withId(int id) {
            this.id = id;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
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

        public Builder withExternalLink(String externalLink) {
            this.externalLink = externalLink;
            return this;
        }

        public Builder withExternalLinkText(String externalLinkText) {
            this.externalLinkText = externalLinkText;
            return this;
        }

        public Builder withDepartmentId(String departmentId) {
            this.departmentId = departmentId;
            return this;
        }

        public Builder withIcon(String icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Takes the whole list and stores it without copying.
         */
        public Builder withImages(List<String> images) {
            this.images = images;
            return this;
        }

        public Builder withExpiresAt(String expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder withFeatured(Boolean featured) {
            this.featured = featured;
            return this;
        }

        /**
         * Each call makes a new Story from the current values, so one builder can produce several
         * stories. All of them share the same images list unless withImages is called again in
         * between.
         */
        public Story build() {
            return new Story(this);
        }
    }
}
