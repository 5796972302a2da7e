/*
 * Stand-in for the gdprdialog library's predefined networks.
 */
package com.michaelflisar.gdprdialog;

public class GDPRDefinitions {
    public static final GDPRNetwork ADMOB = new GDPRNetwork("AdMob",
            "https://policies.google.com/privacy", "Ads", false);
}
