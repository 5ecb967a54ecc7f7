// Stands in for XPopup's PopupAnimation (com.lxj.xpopup.enums); the stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
