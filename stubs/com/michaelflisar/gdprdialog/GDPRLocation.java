/*
 * Stand-in for the gdprdialog library's user locations.
 */
package com.michaelflisar.gdprdialog;

public enum GDPRLocation {
    NOT_IN_EAA,
    IN_EAA_OR_UNKNOWN
}
