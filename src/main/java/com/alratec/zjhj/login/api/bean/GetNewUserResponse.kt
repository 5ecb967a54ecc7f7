/*
 * BaseResponse whose data holds a gold_coins count; data is null until it is set.
 */
package com.alratec.zjhj.login.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class GetNewUserResponse : BaseResponse() {
    var data: NewUserBean? = null

    class NewUserBean {
        var gold_coins: Int = 0
    }
}
