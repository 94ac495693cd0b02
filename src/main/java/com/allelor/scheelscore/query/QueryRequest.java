/*
 * Holds the builder's own parameter map, not a copy, so later builder changes show through
 * getParameters().
 */
package com.allelor.scheelscore.query;

import java.util.Map;

public class QueryRequest {

    private final Map<String, Object> queryParams;

    public QueryRequest(QueryBuilder queryBuilder){
        this.queryParams = queryBuilder.queryParams;
    }

    public Map<String, Object> getParameters(){
        return queryParams;
    }

}
