/*
 * Gathers shared preference keys, an action name, temperature-unit codes and notification ids used
 * across the app.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

public class Constant {

    public static final String MAX_ITEM = "maxItem";

    /**
     * Interface fields are implicitly public static final, so these nested interfaces serve only
     * as named groups of constants.
     */
    public interface ACTION {
        String SCAN_CACHES = "SCAN_CACHES";
    }

    public interface UNIT {
        int CENTIGRADE = 0;
        int FAHRENHEIT = 1;
    }

    public static final String PREFS_LAST_UPDATE = "prefsLastUpdate";
    public static final String PREFS_FROM_SERVICE = "prefsFromService";
    public static final String PREFS_LAST_BOOST_TIME = "prefsLastBoostTime";
    public static final String PREFS_SHOW_JUNK_NOTIFICATION = "prefsShowJunkNotification";
    public static final String PREFS_SHOW_REMINDER = "prefsShowReminder";
    public static final String PREFS_TEMPERATURE_UNIT = "prefsTemperatureUnit";
    public static final String PREFS_THERMAL_TEMPERATURE_FILE = "prefsThermalTemperatureFile";
    /**
     * These ids must stay distinct, since posting a notification under an id already in use
     * replaces the earlier one.
     */
    public static final int BOOST_NOTIFICATION_ID = 101;
    public static final int POWER_NOTIFICATION_ID = 102;
}
