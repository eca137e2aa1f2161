// Stand-in for Google Mobile Ads: NativeAd (+OnNativeAdLoadedListener). An empty ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * This frees nothing. The real destroy releases the ad's resources.
     */
    public void destroy() {
    }
}
