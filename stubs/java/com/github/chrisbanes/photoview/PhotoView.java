// Stand-in for com.github.chrisbanes:PhotoView's PhotoView (JitPack only, not on Maven Central):
// a plain image view without the pinch-zoom handling.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
