// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core): a pop-up in the window's centre.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
