/*
 * Shared string keys for location data and the mock-location alert flag.
 */
package com.elnemex.utils;

public class Constants {


    public static final String LOCATION = "location";
    public static final String LOCATION_UPDATE = "location_update";
    public static final String IS_MOCK_LOC_ALERT_SHOWN = "is_mock_loc_alert_shown";



}
