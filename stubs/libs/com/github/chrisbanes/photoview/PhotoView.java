// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only): an ImageView with the
// usual view constructors so layouts can inflate it; pinch-zoom is not provided.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike the library's view, this one also has no double-tap zoom, no panning and no scale
 * listeners.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
