/*
 * Mutable holder pairing an app's display name with its icon; both start null until the setters
 * run.
 */
package com.fenvorio.cpucooler.futureappmaker.info;

import android.graphics.drawable.Drawable;

/**
 * An app's name and icon, as shown in a list.
 */
public class AppInfoFormat {
    private String name;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
