/*
 * Stand-in for Google Mobile Ads' MobileAds (an ad service that cannot be had here): there is no
 * service to initialise.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This stub does nothing, unlike the SDK, which initialises itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
