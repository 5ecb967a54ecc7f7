/*
 * Withdrawal reply: today's value, amount as text and the withdrawal id; data may be null.
 */
package com.alratec.zjhj.task.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class AlipayWithdrawalResponse : BaseResponse() {
    var data: AlipayWithdrawalBean? = null

    class AlipayWithdrawalBean {
        var today: Int = 0
        var amount: String = ""
        var withdraw_id: Int = 0
    }
}
