/*
 * Mutable pair of a display label and a charging flag, set in the constructor and changeable
 * through setters.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

public class BatteryInfo {
    private String label;
    private boolean isCharging;

    public BatteryInfo(String label, boolean isCharging) {
        this.label = label;
        this.isCharging = isCharging;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }
}
