// Stand-in for the Google Mobile Ads SDK's NativeAd (stubs/, see README): a plain placeholder ad with a headline,
// body and call-to-action text and no other assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Every ad gives the same three texts, and there is no destroy(), unlike the SDK's NativeAd.
 */
public abstract class NativeAd {
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
