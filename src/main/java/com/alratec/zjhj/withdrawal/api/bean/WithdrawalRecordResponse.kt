/*
 * Answer of withdraw/record: a list of entries, each with a stage tag, an order time, an amount as
 * text, a status and a result message.
 */
package com.alratec.zjhj.withdrawal.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class WithdrawalRecordResponse : BaseResponse() {
    var data: MutableList<WithdrawalRecordBean>? = null

    class WithdrawalRecordBean {
        var stage_tag: String = ""
        /** seconds */
        var order_time: Long = 0
        var amount: String = ""
        /** "success_payment" / "fail_payment" */
        var status: String = ""
        var result_msg: String = ""
    }
}
