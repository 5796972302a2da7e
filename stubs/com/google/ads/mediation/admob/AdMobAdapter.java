/*
 * Stand-in for Google's AdMob mediation adapter class: only its name is used, as the key of the
 * extras bundle of an AdRequest.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
