/*
 * Collects query parameters in a mutable map and wraps them in a QueryRequest.
 */
package com.allelor.scheelscore.query;

import java.util.HashMap;
import java.util.Map;

public class QueryBuilder {

    public final Map<String, Object> queryParams = new HashMap<>();

    public QueryRequest build(){
        return new QueryRequest(this);
    }
}
