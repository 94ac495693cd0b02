/*
 * Works like ComplexData, except that "data" maps straight to a list with no Data wrapper, giving
 * {"data":[...],"meta":{"meta":...}}.
 */
package com.allelor.scheelscore.jsonpack.complex;

import com.google.gson.annotations.SerializedName;
import com.allelor.scheelscore.jsonpack.core.Meta;

import java.util.List;

public class ComplexDataCollection<DataT, MetaT> {

    @SerializedName("data")
    private List<DataT> data;

    @SerializedName("meta")
    private Meta<MetaT> meta;

    public List<DataT> getData() {
        return data;
    }

    public Meta<MetaT> getMeta() {
        return meta;
    }

}
