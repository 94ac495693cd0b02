package com.allelor.scheelscore.jsonpack.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCollection<T> {

    /**
     * Serialised as {"data": [...]}. The constructor keeps the given list itself, not a copy.
     */
    @SerializedName("data")
    private java.util.List<T> data;


    public DataCollection(java.util.List<T> data) {
        this.data = data;
    }

    public java.util.List<T> getData() {
        return data;
    }

}
