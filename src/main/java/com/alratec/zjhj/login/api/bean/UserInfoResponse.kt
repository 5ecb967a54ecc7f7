/*
 * BaseResponse whose data holds the user fields that MainModel.getUserInfo copies into
 * UserInfoEntity; a null data is skipped there.
 */
package com.alratec.zjhj.login.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class UserInfoResponse : BaseResponse() {
    var data: UserInfoBean? = null

    class UserInfoBean {
        var user_id: Int = 0
        var gold: Int = 0
        var new_user_reward: Boolean = false
        var wx_openid: String? = null
        var alipay_openid: String? = null
        var head_img: String? = null
        var nick_name: String? = null
    }
}
