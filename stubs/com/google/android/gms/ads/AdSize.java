// Stand-in for Google Mobile Ads: AdSize. Holds nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /**
     * This ignores both arguments and returns a sizeless AdSize. The real one computes a banner
     * size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
