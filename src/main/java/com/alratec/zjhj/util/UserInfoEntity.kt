/*
 * Global user fields. The LiveData ones notify observers and the plain ones are read directly;
 * JvmField exposes each as a static field to Java.
 */
package com.alratec.zjhj.util

import androidx.lifecycle.MutableLiveData

/** The signed-in user's state shared by the screens. */
object UserInfoEntity {
    @JvmField
    var sGoldLive = MutableLiveData<Int>()
    @JvmField
    var sUserIdLive = MutableLiveData<Any>()
    @JvmField
    var sNewUserReward = false
    @JvmField
    var sAlipayOpenid: String? = null
    @JvmField
    var sWxOpenid: String? = null
    @JvmField
    var sHeadImg: String? = null
    @JvmField
    var sNickName: String? = null
}
