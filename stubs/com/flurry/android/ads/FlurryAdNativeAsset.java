/*
 * Stand-in for one asset (headline, image, ...) of a Flurry native ad (an ad service that cannot
 * be had here). The stand-in ad never has one.
 */
package com.flurry.android.ads;

import android.view.View;

public abstract class FlurryAdNativeAsset {

    public abstract void loadAssetIntoView(View view);
}
