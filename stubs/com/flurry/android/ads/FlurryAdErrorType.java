/*
 * Stand-in for Flurry's ad error types (an ad service that cannot be had here).
 */
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
