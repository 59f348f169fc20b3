// Stand-in for XPopup's image loader of the image viewer (com.lxj.xpopup.interfaces).
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
