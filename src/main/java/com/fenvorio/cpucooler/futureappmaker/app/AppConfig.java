/*
 * Application subclass that on startup initialises the GDPR consent helper, starts Flurry
 * analytics only when consent allows it, and stores itself as a static singleton. It also holds
 * app-wide constants, the last and reduced temperature strings set by other code, and log helpers
 * that write at error level only while DEBUG is true.
 */
package com.fenvorio.cpucooler.futureappmaker.app;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.michaelflisar.gdprdialog.GDPRLocation;

public class AppConfig extends Application {
    private static final String TAG = AppConfig.class.getSimpleName();
    private static AppConfig mInstance;
    public static final String NETWORK_TYPE_WIFI = "WIFI";
    public static final String NETWORK_TYPE_MOBILE = "MOBILE";
    public static String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static String ADMOB_INTERESTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String FIRST_IMAGE = "FIRST_IMAGE";
    public static String FB_NATIVE = "000000000000_0000000000000";
    /**
     * Declared volatile so a change made on any thread is seen by the log methods.
     */
    public static volatile boolean DEBUG = true;
    public static String TEMP = "temp";
    /**
     * Both start empty and change only through the setters below, which also log the new value.
     */
    private static String last_reduced_temp = "";
    private static String last_temp = "";
    public static String SIZE = "SIZE";
    public static String MSG = "msg";
    public static String HIDE_PROGRESS = "HIDE_PROGRESS";

    public static String getTemp() {
        return last_temp;
    }

    public static void setTemp(String deviceTemp) {
        AppConfig.log("setTemp" + deviceTemp);
        last_temp = deviceTemp;
    }

    public static String getReducedTemp() {
        return last_reduced_temp;
    }

    public static void setReducedTemp(String deviceTemp) {
        AppConfig.log("setReducedTemp" + deviceTemp);
        last_reduced_temp = deviceTemp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GDPR.getInstance().init(this);
        // Nothing starts until both a consent state and a consent value exist; outside the EEA
        // Flurry starts whatever consent was given, inside it only with personal consent, and in
        // both cases only on API 16 and up.
        if ((GDPR.getInstance().getConsentState() != null) && (GDPR.getInstance().getConsentState().getConsent() != null)) {
            if (GDPR.getInstance().getConsentState().getLocation() == GDPRLocation.NOT_IN_EAA) {
                AppConfig.log("GDPR", "Yes can collect personal info");
                if (Build.VERSION.SDK_INT > 15) {
                    new FlurryAgent.Builder()
                            .withLogEnabled(true)
                            .build(this, "YOUR_FLURRY_API_KEY");

                }
            } else {
                if (GDPR.getInstance().getConsentState().getConsent() == GDPRConsent.PERSONAL_CONSENT) {
                    if (Build.VERSION.SDK_INT > 15) {
                        new FlurryAgent.Builder()
                                .withLogEnabled(true)
                                .build(this, "YOUR_FLURRY_API_KEY");
                    }

                }
            }
        }


        // getInstance returns null until this line has run.
        mInstance = (AppConfig) getApplicationContext();
        
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up this asks the package manager for a user-badged label for the
            // current user; the result is not used.
            UserHandle uh = Process.myUserHandle();
            getPackageManager().getUserBadgedLabel("", uh);
        }
    }


    public static AppConfig getInstance() {
        return mInstance;
    }

    /**
     * The argument is the message; the tag is always this class's simple name.
     */
    public static void log(String tag) {
        if (DEBUG) {
            Log.e(TAG, tag);
        }
    }

    public static void log(String tag, String s) {
        if (DEBUG) {
            Log.e(tag, s);
        }
    }
}
