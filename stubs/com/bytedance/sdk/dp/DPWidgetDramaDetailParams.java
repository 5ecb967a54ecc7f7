// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): drama player options.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    public DPDrama mDrama;
    public IDPDramaListener mListener;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) { mDrama = drama; return this; }
    public DPWidgetDramaDetailParams listener(IDPDramaListener l) { mListener = l; return this; }
}
