// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): a pop-up placed next to the view
// that XPopup.Builder.atView names, above it for PopupPosition.Top, else below it, level with its
// start or centred on it, moved by the offsets and kept inside the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView == null || popupContentView == null) return;
        int[] at = new int[2], self = new int[2];
        atView.getLocationInWindow(at);
        getLocationInWindow(self);
        int x = at[0] - self[0] + popupInfo.offsetX;
        if (popupInfo.isCenterHorizontal) x += (atView.getWidth() - popupContentView.getMeasuredWidth()) / 2;
        int y = popupInfo.popupPosition == PopupPosition.Top
                ? at[1] - self[1] - popupContentView.getMeasuredHeight() + popupInfo.offsetY
                : at[1] - self[1] + atView.getHeight() + popupInfo.offsetY;
        x = Math.max(0, Math.min(x, getWidth() - popupContentView.getMeasuredWidth()));
        y = Math.max(0, Math.min(y, getHeight() - popupContentView.getMeasuredHeight()));
        popupContentView.setTranslationX(x);
        popupContentView.setTranslationY(y);
    }
}
