// Stand-in for the Google Mobile Ads SDK's NativeAdOptions (stubs/, see README): built with
// new NativeAdOptions.Builder().build(); it carries nothing.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    /**
     * The Builder here has no setters.
     */
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
