package com.allelor.scheelscore;

import retrofit.RequestInterceptor;

/**
 * Sends the process-wide identity in DeviceConfig as headers on every request. The values are read
 * per request, so requests made before DeviceConfig is set carry no identity.
 */
public class ScheelsInterceptor implements RequestInterceptor {

    private static final String HEADER_DEVICE_ID = "X-Device-Id";
    private static final String HEADER_PLATFORM = "X-Platform";
    private static final String HEADER_VERSION = "X-Version";

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader(HEADER_DEVICE_ID, DeviceConfig.getDeviceId());
        request.addHeader(HEADER_PLATFORM, DeviceConfig.getPlatform());
        request.addHeader(HEADER_VERSION, DeviceConfig.getVersion());
    }
}
