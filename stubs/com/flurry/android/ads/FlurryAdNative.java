/*
 * Stand-in for a Flurry native ad (an ad service that cannot be had here): no ad can be fetched, so
 * a fetch reports a FETCH error to the listener on the main thread and the ad has no assets.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FlurryAdNative {
    private static final int NO_FILL = 3;

    private FlurryAdNativeListener listener;

    public FlurryAdNative(Context context, String adSpace) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts a FETCH error to the listener, unlike Flurry, which requests an ad.
     */
    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, NO_FILL);
                }
            }
        });
    }

    public FlurryAdNativeAsset getAsset(String name) {
        // no ad was fetched, so there is no asset
        return null;
    }

    public boolean isVideoAd() {
        return false;
    }

    public void setTrackingView(View view) {
        // no ad is shown, so there is nothing to track
    }

    public void destroy() {
        listener = null;
    }
}
