/*
 * Fetches home content by turning a HomeQuery into its parameter map and passing that map, with
 * the callback, to the Scheels service.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.home.Home;
import com.allelor.scheelscore.dto.home.HomeQuery;
import com.allelor.scheelscore.jsonpack.core.Data;

import retrofit.Callback;

public class HomeModel {

    public void getHome(HomeQuery query, Callback<Data<Home>> responseCallback){
        Scheels.getService().getHome(query.getParameters(), responseCallback);
    }

}
