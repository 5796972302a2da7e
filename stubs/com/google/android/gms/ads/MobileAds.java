/*
 * Stand-in for Google Mobile Ads' MobileAds (an ad service that cannot be had here): initialising
 * only records the app id.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
