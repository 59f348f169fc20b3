// Stand-in for XPopup's pop-up options (com.lxj.xpopup.core), set by XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Carries only a subset of the option fields of XPopup's PopupInfo.
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isCenterHorizontal = false;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public View atView;
    public int maxWidth, maxHeight, offsetX, offsetY;
    public int navigationBarColor;
    public XPopupCallback xPopupCallback;
}
