package com.talvelor.screen.design.AdsModule.NativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The frame a loaded native ad is shown in; empty and hidden until an ad is set.
 */
public class TemplateView extends FrameLayout {
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from inflation on, so an ad slot without an ad takes no space.
        setVisibility(GONE);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Stores the ad and shows the frame. Nothing here destroys a previous ad.
        this.nativeAd = nativeAd;
        setVisibility(VISIBLE);
    }
}
