/*
 * Reads a device by its string id and puts a device body, each by handing arguments and callback
 * straight to the Scheels service; results arrive only through the callback.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.device.Device;
import com.allelor.scheelscore.jsonpack.core.Data;

import retrofit.Callback;

public class DeviceModel {

    public void getDevice(String deviceId, Callback<Data<Device>> responseCallback){
        Scheels.getService().getDevice(deviceId, responseCallback);
    }

    public void putDevice(Device deviceBody, Callback<Data<Device>> responseCallback){
        Scheels.getService().putDevice(deviceBody, responseCallback);
    }

}
