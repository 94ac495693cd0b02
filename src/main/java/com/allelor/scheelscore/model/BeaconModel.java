/*
 * Fetches the beacons of one store id through the Scheels service, whose result reaches the
 * callback as a DataCollection of Beacon.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.beacon.Beacon;
import com.allelor.scheelscore.jsonpack.core.DataCollection;

import retrofit.Callback;

public class BeaconModel {

    public void getBeacons(int storeId, Callback<DataCollection<Beacon>> responseCallback){
        Scheels.getService().getBeacons(storeId, responseCallback);
    }
}
