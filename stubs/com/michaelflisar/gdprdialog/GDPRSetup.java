/*
 * Stand-in for the gdprdialog library's dialog setup: the networks to name and what the user may
 * choose.
 */
package com.michaelflisar.gdprdialog;

public class GDPRSetup {
    final GDPRNetwork[] networks;
    boolean allowNoConsent = false;
    boolean forceSelection = false;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = networks;
    }

    public GDPRSetup withPrivacyPolicy(String privacyPolicy) {
        // the stand-in dialog shows no link
        return this;
    }

    public GDPRSetup withAllowNoConsent(boolean allowNoConsent) {
        this.allowNoConsent = allowNoConsent;
        return this;
    }

    public GDPRSetup withCheckRequestLocation(boolean checkRequestLocation) {
        // there is no location service here: the location stays unknown
        return this;
    }

    public GDPRSetup withForceSelection(boolean forceSelection) {
        this.forceSelection = forceSelection;
        return this;
    }
}
