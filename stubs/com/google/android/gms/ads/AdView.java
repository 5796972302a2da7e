/*
 * Stand-in for Google Mobile Ads' banner AdView (an ad service that cannot be had here): it keeps
 * the request it was given and, as no ad can be fetched, reports a failed load (no fill) on the
 * main thread, so that the app's own fallback runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always posts a no-fill failure, unlike the SDK, which requests an ad. getLastRequest exists
     * only in this stub.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
