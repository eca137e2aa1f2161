// Stand-in for Google's native-templates TemplateView: an empty FrameLayout, inflatable from XML,
// that keeps the NativeAd it is given in field d (ClickDispatcher reads d and destroys it).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public NativeAd d;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        d = nativeAd;
    }
}
