/*
 * Sends a list of beacon interactions to the service from Scheels.getService(), passing along the
 * Retrofit ResponseCallback that receives the outcome.
 */
package com.allelor.scheelscore.model;

import com.allelor.scheelscore.Scheels;
import com.allelor.scheelscore.dto.beacon.BeaconInteraction;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit.ResponseCallback;

public class AnalyticsModel {

    public void postBeaconInteraction(@NotNull List<BeaconInteraction> beaconInteractions, ResponseCallback responseCallback){
        Scheels.getService().postBeaconInteractions(beaconInteractions, responseCallback);
    }
}
