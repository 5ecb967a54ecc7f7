package com.alratec.zjhj.short_play.mvvm.extend

import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener

/** Player events of the drama widget plus the results of ShortPlayDetailModel's requests. */
interface IShortPlayDetailCallback : IBaseNetworkCallback {
    fun onDPVideoPlay(map: Map<String, Any>?)

    /**
     * Called only when the widget moves to a different page, never for the first page reported.
     */
    fun onDPPageChange()

    fun isNeedBlock(drama: DPDrama, index: Int): Boolean

    fun showAdIfNeeded(drama: DPDrama, map: Map<String, Any>, callback: IDPDramaListener.Callback)
}
