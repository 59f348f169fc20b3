// Stand-in for XPopup's pop-up states (com.lxj.xpopup.enums).
package com.lxj.xpopup.enums;

public enum PopupStatus { Showing, Show, Dismissing, Dismiss }
