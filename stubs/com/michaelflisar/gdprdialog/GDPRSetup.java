/*
 * Stand-in for the gdprdialog library's dialog setup: the networks to name and what the user may
 * choose.
 */
package com.michaelflisar.gdprdialog;

public class GDPRSetup {
    final GDPRNetwork[] networks;
    String privacyPolicy;
    boolean allowNoConsent = false;
    boolean checkRequestLocation = false;
    boolean forceSelection = false;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = networks;
    }

    public GDPRSetup withPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        return this;
    }

    public GDPRSetup withAllowNoConsent(boolean allowNoConsent) {
        this.allowNoConsent = allowNoConsent;
        return this;
    }

    public GDPRSetup withCheckRequestLocation(boolean checkRequestLocation) {
        this.checkRequestLocation = checkRequestLocation;
        return this;
    }

    public GDPRSetup withForceSelection(boolean forceSelection) {
        this.forceSelection = forceSelection;
        return this;
    }
}
