/*
 * Gson-mapped envelope that pairs a Data wrapper under "data" with a Meta wrapper under "meta".
 * Because those wrappers nest their own keys, the JSON reads
 * {"data":{"data":...},"meta":{"meta":...}}.
 */
package com.allelor.scheelscore.jsonpack.complex;

import com.google.gson.annotations.SerializedName;
import com.allelor.scheelscore.jsonpack.core.Data;
import com.allelor.scheelscore.jsonpack.core.Meta;

public class ComplexData<DataT, MetaT> {

    @SerializedName("data")
    private Data<DataT> data;

    @SerializedName("meta")
    private Meta<MetaT> meta;

    public Data<DataT> getData() {
        return data;
    }

    public Meta<MetaT> getMeta() {
        return meta;
    }

}
