/*
 * Filled from the location answer's countryCode key; getCountryCode returns null before that
 * happens.
 */
package com.teltario.customframework.custom.api.dto;

/**
 * The country the feed server found for this device; no country until it has answered.
 */
public class GeoLocation {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
