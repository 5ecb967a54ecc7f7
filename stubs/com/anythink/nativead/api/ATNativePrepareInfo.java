// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The title, description, call-to-action and main image setters keep nothing in this stub, unlike
 * the SDK's class.
 */
public class ATNativePrepareInfo {
    private View iconView, closeView;
    private FrameLayout.LayoutParams choiceViewLayoutParams;
    private List<View> clickViewList = new ArrayList<>();

    public void setTitleView(View v) {
    }

    public void setDescView(View v) {
    }

    public void setCtaView(View v) {
    }

    public void setMainImageView(View v) {
    }

    public View getIconView() { return iconView; }

    public void setIconView(View v) { iconView = v; }

    public View getCloseView() { return closeView; }

    public void setCloseView(View v) { closeView = v; }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() { return choiceViewLayoutParams; }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams p) { choiceViewLayoutParams = p; }

    public List<View> getClickViewList() { return clickViewList; }

    public void setClickViewList(List<View> l) { clickViewList = l; }
}
