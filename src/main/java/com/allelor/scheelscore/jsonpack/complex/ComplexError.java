/*
 * Error envelope in which "error" holds a core Error wrapper, nesting {"error":{"error":...}}
 * beside "meta". The type is fully qualified because a bare Error here means java.lang.Error.
 */
package com.allelor.scheelscore.jsonpack.complex;

import com.google.gson.annotations.SerializedName;
import com.allelor.scheelscore.jsonpack.core.Meta;

public class ComplexError<ErrorT, MetaT> {

    @SerializedName("error")
    private com.allelor.scheelscore.jsonpack.core.Error<ErrorT> error;

    @SerializedName("meta")
    private Meta<MetaT> meta;

    public com.allelor.scheelscore.jsonpack.core.Error<ErrorT> getError() {
        return error;
    }

    public Meta<MetaT> getMeta() {
        return meta;
    }

}
