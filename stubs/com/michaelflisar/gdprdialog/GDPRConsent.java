/*
 * Stand-in for the gdprdialog library's consent values (the library is not served at a version
 * that fits android.support 28).
 */
package com.michaelflisar.gdprdialog;

/**
 * Lacks the library's UNKNOWN value; undecided is null here.
 */
public enum GDPRConsent {
    NO_CONSENT,
    NON_PERSONAL_CONSENT_ONLY,
    PERSONAL_CONSENT
}
