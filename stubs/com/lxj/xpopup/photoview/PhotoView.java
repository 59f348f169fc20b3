// Stand-in for XPopup's PhotoView (com.lxj.xpopup.photoview): an image view for a picture seen
// whole; it shows the picture fitted, with no zoom gestures.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
