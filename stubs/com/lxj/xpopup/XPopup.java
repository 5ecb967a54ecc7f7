// Stands in for XPopup (com.lxj.xpopup, a popup UI library): the Builder options the app sets.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder maxWidth(int v) { info.maxWidth = v; return this; }

        public Builder maxHeight(int v) { info.maxHeight = v; return this; }

        public Builder popupWidth(int v) { info.popupWidth = v; return this; }

        public Builder popupHeight(int v) { info.popupHeight = v; return this; }

        public Builder dismissOnTouchOutside(boolean v) { info.isDismissOnTouchOutside = v; return this; }

        public Builder dismissOnBackPressed(boolean v) { info.isDismissOnBackPressed = v; return this; }

        public Builder hasShadowBg(boolean v) { info.hasShadowBg = v; return this; }

        public Builder isDestroyOnDismiss(boolean v) { info.isDestroyOnDismiss = v; return this; }

        // No animation, no soft input, and always laid over the activity's own views.
        public Builder popupAnimation(PopupAnimation v) { return this; }

        public Builder autoOpenSoftInput(boolean v) { return this; }

        public Builder isViewMode(boolean v) { return this; }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
