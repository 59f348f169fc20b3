// Stand-in for XPopup's pop-up life-cycle callback (com.lxj.xpopup.interfaces).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);
    void beforeShow(BasePopupView popupView);
    void onShow(BasePopupView popupView);
    void onDismiss(BasePopupView popupView);
    void beforeDismiss(BasePopupView popupView);
    /** True when the callback has handled the back key itself. */
    boolean onBackPressed(BasePopupView popupView);
    void onKeyBoardStateChanged(BasePopupView popupView, int height);
    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);
    default void onClickOutside(BasePopupView popupView) {
    }
}
