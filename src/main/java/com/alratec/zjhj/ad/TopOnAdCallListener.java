package com.alratec.zjhj.ad;

import com.sdk.jumeng.topon.callback.JMADCallBack;

/** What the app hears of one ad; handed on to the SDK's ADPayUtils as is. */
public interface TopOnAdCallListener extends JMADCallBack {
}
