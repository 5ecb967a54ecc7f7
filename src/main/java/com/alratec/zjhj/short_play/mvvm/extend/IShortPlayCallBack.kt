/*
 * Receives catalog pages and one looked-up drama, on top of base network callbacks.
 */
package com.alratec.zjhj.short_play.mvvm.extend

import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.bytedance.sdk.dp.DPDrama

interface IShortPlayCallBack : IBaseNetworkCallback {
    fun setShortPlayList(dataList: MutableList<DPDrama>)

    fun getDPDrama(dpDrama: DPDrama)
}
