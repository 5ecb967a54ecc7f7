// Stands in for XPopup's CenterPopupView (com.lxj.xpopup.core): content centred over the activity.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
