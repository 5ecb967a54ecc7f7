/*
 * Answer of alipayAuth; data carries the bound account's Alipay openid.
 */
package com.alratec.zjhj.withdrawal.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class AlipayAuthResponse : BaseResponse() {
    var data: AlipayAuthBean? = null

    class AlipayAuthBean {
        var alipay_openid: String? = null
    }
}
