// Stands in for XPopup's PopupInfo (com.lxj.xpopup.core): the options a Builder hands to its popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public int maxWidth, maxHeight, popupWidth, popupHeight;
    public boolean isDismissOnTouchOutside = true, isDismissOnBackPressed = true, hasShadowBg = true;
    public boolean isDestroyOnDismiss;
}
