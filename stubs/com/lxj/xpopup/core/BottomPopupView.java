// Stands in for XPopup's BottomPopupView (com.lxj.xpopup.core): full-width content at the bottom, capped by getMaxHeight().
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
