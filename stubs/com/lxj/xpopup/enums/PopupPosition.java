// Stand-in for XPopup's positions of an attached pop-up (com.lxj.xpopup.enums).
package com.lxj.xpopup.enums;

public enum PopupPosition { Left, Right, Top, Bottom }
