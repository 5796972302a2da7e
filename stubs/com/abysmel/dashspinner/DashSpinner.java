/*
 * Stand-in for the DashSpinner library (not served): only its listener and its mode are used.
 */
package com.abysmel.dashspinner;

public class DashSpinner {

    public enum DASH_MODE {
        SUCCESS
    }

    public interface OnDownloadIntimationListener {
        void onDownloadIntimationDone(DASH_MODE mode);
    }
}
