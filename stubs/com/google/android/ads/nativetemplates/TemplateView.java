// Stand-in for the native ad template view: a plain FrameLayout that shows no ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, unlike the real template, which fills its views from the ad.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
