/*
 * Stand-in for the gdprdialog library's description of a service that collects data.
 */
package com.michaelflisar.gdprdialog;

public class GDPRNetwork {
    final String name;
    final String link;
    final String type;
    final boolean isCollection;

    public GDPRNetwork(String name, String link, String type, boolean isCollection) {
        this.name = name;
        this.link = link;
        this.type = type;
        this.isCollection = isCollection;
    }
}
