/*
 * Answer of withdraw/list: cash options, each with id, amount as text, a gold limit, remaining
 * times and a selection flag.
 */
package com.alratec.zjhj.withdrawal.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class WithdrawalListResponse : BaseResponse() {
    var data: WithdrawalListBean? = null

    class WithdrawalListBean {
        var golden_list: MutableList<GoldenListBean>? = null

        class GoldenListBean {
            var id: Int = 0
            var amount: String = ""
            var limit_golen: Int = 0
            var remain_times: Int = 0
            var isSelect: Boolean = false
        }
    }
}
