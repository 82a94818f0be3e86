// Stand-in for the Google Mobile Ads SDK's MediaView (stubs/, see README): the media area of a native ad view;
// once an ad is set it shows a plain "Ad" label on a light grey background.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by NativeAdView.setNativeAd; it adds the label only once, where the SDK would show
     * the ad's image or video.
     */
    void showPlaceholder() {
        if (getChildCount() > 0) {
            return;
        }
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
