/*
 * Body of the app count post; it has no getters, so the values are sent only by a serializer that
 * reads fields.
 */
package com.teltario.customframework.custom.api.dto;

/**
 * Counts one install of an app on one device.
 */
public class AppCountDto {
    private final String appPackage;
    private final String appName;
    private final String deviceId;

    public AppCountDto(String appPackage, String appName, String deviceId) {
        this.appPackage = appPackage;
        this.appName = appName;
        this.deviceId = deviceId;
    }
}
