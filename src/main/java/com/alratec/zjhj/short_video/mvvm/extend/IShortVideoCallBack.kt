/*
 * Pause and resume signals of the video feed, plus network results.
 */
package com.alratec.zjhj.short_video.mvvm.extend

import com.alratec.zjhj.util.base.IBaseNetworkCallback

interface IShortVideoCallBack : IBaseNetworkCallback {
    fun onDPVideoPause()

    fun onDPVideoContinue()
}
