/*
 * Reply holding unlock_num and play_num for one drama; both default to 0.
 */
package com.alratec.zjhj.short_play.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class ShortPlayInfoResponse : BaseResponse() {
    var data: ShortPlayInfoBean? = null

    class ShortPlayInfoBean {
        var unlock_num: Int = 0
        var play_num: Int = 0
    }
}
