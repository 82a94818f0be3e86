// Stand-in for the PhotoView library's PhotoView (stubs/, see README; the library is not served here): an image
// view that keeps whether it is zoomable; it does not zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private boolean zoomable = true;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isZoomable() {
        return zoomable;
    }

    /**
     * The flag is only stored; the library's own setter turns gesture zoom on or off.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
