/*
 * Wraps a list under the JSON key "data". The given list reference is kept, not copied, and may be
 * null.
 */
package com.allelor.scheelscore.jsonpack.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCollection<T> {

    @SerializedName("data")
    private List<T> data;


    public DataCollection(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

}
