// Stand-in for XPopup's animation kinds (com.lxj.xpopup.enums); the stand-in shows pop-ups at once.
package com.lxj.xpopup.enums;

public enum PopupAnimation { ScaleAlphaFromCenter, TranslateAlphaFromBottom, TranslateFromBottom, NoAnimation }
