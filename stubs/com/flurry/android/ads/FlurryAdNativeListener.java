/*
 * Stand-in for Flurry's native ad listener (an ad service that cannot be had here).
 */
package com.flurry.android.ads;

public interface FlurryAdNativeListener {
    void onFetched(FlurryAdNative adNative);

    void onError(FlurryAdNative adNative, FlurryAdErrorType adErrorType, int errorCode);

    void onCloseFullscreen(FlurryAdNative adNative);

    void onShowFullscreen(FlurryAdNative adNative);

    void onExpanded(FlurryAdNative adNative);

    void onAppExit(FlurryAdNative adNative);

    void onCollapsed(FlurryAdNative adNative);

    void onImpressionLogged(FlurryAdNative adNative);

    void onClicked(FlurryAdNative adNative);
}
