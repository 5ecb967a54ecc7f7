/*
 * Shows a ready popup through XPopup, built from the popup's own context, either locked or
 * closable by an outside tap.
 */
package com.alratec.zjhj.util

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object XPopupViewUtil {
    /** Closes only from inside the popup. */
    fun showCenterPopupView(popup: BasePopupView) {
        XPopup.Builder(popup.context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
    }

    fun showCenterPopupViewDismissOutside(popup: BasePopupView) {
        // The back key is left to XPopup's default here.
        XPopup.Builder(popup.context).dismissOnTouchOutside(true).asCustom(popup).show()
    }
}
