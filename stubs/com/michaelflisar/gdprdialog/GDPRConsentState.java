/*
 * Stand-in for the gdprdialog library's consent state: the user's decision (null while none is
 * made) and the location it was made in.
 */
package com.michaelflisar.gdprdialog;

public class GDPRConsentState {
    private final GDPRConsent consent;
    private final GDPRLocation location;

    GDPRConsentState(GDPRConsent consent, GDPRLocation location) {
        this.consent = consent;
        this.location = location;
    }

    /**
     * Gives null while no decision is made, where the library gives GDPRConsent.UNKNOWN.
     */
    public GDPRConsent getConsent() {
        return consent;
    }

    public GDPRLocation getLocation() {
        return location;
    }
}
