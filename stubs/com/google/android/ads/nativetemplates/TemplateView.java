// Stand-in for Google's native-templates TemplateView: an empty FrameLayout, inflatable from XML,
// that keeps the NativeAd it is given in field nativeAd (ClickDispatcher reads and destroys it).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores the ad. The real TemplateView also fills its headline, icon and other views
     * from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
