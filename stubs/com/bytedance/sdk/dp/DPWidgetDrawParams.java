// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): short-video feed options.
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Only mListener is read, by DPSdk's createDraw. The other options are stored but change nothing,
 * and hideClose drops its click listener.
 */
public class DPWidgetDrawParams {
    public String mLiveAdCodeId;
    public String mLiveNativeAdCodeId;
    public int mDrawContentType;
    public int mAdOffset;
    public int mDrawChannelType;
    public boolean mHideClose;
    public boolean mHideFollow;
    public boolean mHideChannelName;
    public IDPDrawListener mListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams liveAdCodeId(String id) { mLiveAdCodeId = id; return this; }
    public DPWidgetDrawParams liveNativeAdCodeId(String id) { mLiveNativeAdCodeId = id; return this; }
    public DPWidgetDrawParams drawContentType(int type) { mDrawContentType = type; return this; }
    public DPWidgetDrawParams adOffset(int offset) { mAdOffset = offset; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener l) { mHideClose = hide; return this; }
    public DPWidgetDrawParams drawChannelType(int type) { mDrawChannelType = type; return this; }
    public DPWidgetDrawParams hideFollow(boolean hide) { mHideFollow = hide; return this; }
    public DPWidgetDrawParams hideChannelName(boolean hide) { mHideChannelName = hide; return this; }
    public DPWidgetDrawParams listener(IDPDrawListener l) { mListener = l; return this; }
}
