// Stand-in for XPopup's image viewer page listener (com.lxj.xpopup.interfaces): told the page
// shown, so the caller can point the viewer at that page's source view.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
