/*
 * Stand-in for the gdprdialog library's description of a service that collects data: the dialog
 * names it.
 */
package com.michaelflisar.gdprdialog;

public class GDPRNetwork {
    final String name;

    /**
     * Only name is kept; link, type and isCollection are ignored, unlike the library.
     */
    public GDPRNetwork(String name, String link, String type, boolean isCollection) {
        this.name = name;
    }
}
