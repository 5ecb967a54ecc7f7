// Stands in for XPopup's BasePopupView (com.lxj.xpopup.core): a full-screen layer added over the host
// activity's content; the implementation layout sits in a sized box inside it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sdk.jumeng.JMSApi;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout box;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        box = new FrameLayout(context) {
            @Override
            protected void onMeasure(int w, int h) {
                super.onMeasure(cap(w, getMaxWidth()), cap(h, getMaxHeight()));
            }
        };
        box.setClickable(true);
        addView(box);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
    }

    private static int cap(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max)) return spec;
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** The popup's own context if it is an Activity, else the current resumed one. */
    public Activity getActivity() {
        for (Context c = getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) return (Activity) c;
        }
        return JMSApi.getInstance().getCurrentActivity();
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException("no activity to show the popup on");
        // Only a BottomPopupView gets full width and bottom gravity, with no slide-in or
        // drag-to-dismiss, unlike XPopup's draggable bottom sheet.
        boolean bottom = this instanceof BottomPopupView;
        int wrap = LayoutParams.WRAP_CONTENT;
        box.setLayoutParams(new LayoutParams(popupInfo.popupWidth > 0 ? popupInfo.popupWidth : bottom ? LayoutParams.MATCH_PARENT : wrap,
                popupInfo.popupHeight > 0 ? popupInfo.popupHeight : wrap, bottom ? Gravity.BOTTOM : Gravity.CENTER));
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), box, true);
            onCreate();
        }
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (popupInfo.isDestroyOnDismiss) {
            box.removeAllViews();
            created = false;
        }
        onDismiss();
    }

    /** Back closes the popup when allowed; either way it does not reach the activity. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }
}
