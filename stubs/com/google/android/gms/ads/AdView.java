// Stand-in for the Google Mobile Ads SDK's AdView (stubs/, see README): a banner whose load succeeds at once
// (posted to the main looper) and shows a plain "Ad" label on a light grey background; nothing goes to the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * There is no check that the unit id and size are set, which the SDK requires before loading;
     * a null size falls back to 50 dp high.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    TextView label = new TextView(getContext());
                    label.setText("Ad");
                    label.setTextColor(Color.DKGRAY);
                    label.setGravity(Gravity.CENTER);
                    label.setBackgroundColor(Color.LTGRAY);
                    int heightDp = adSize != null ? adSize.getHeight() : AdSize.BANNER.getHeight();
                    int heightPx = Math.round(heightDp * getResources().getDisplayMetrics().density);
                    addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightPx));
                }
            }
        });
    }

    /**
     * Empty here, as is resume.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
