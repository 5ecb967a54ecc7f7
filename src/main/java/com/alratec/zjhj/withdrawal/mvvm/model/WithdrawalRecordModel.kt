/*
 * Fetches the withdrawal record through request and reports to the given callback, with no toast
 * when the status is not 200.
 */
package com.alratec.zjhj.withdrawal.mvvm.model

import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.alratec.zjhj.util.base.request
import com.alratec.zjhj.util.retrofit.RetrofitApi

class WithdrawalRecordModel(var mCallback: IBaseNetworkCallback) {

    fun withdrawRecord() {
        mCallback.request(RetrofitApi.WITHDRAWAL_API.withdrawRecord(), "withdrawRecord", false)
    }
}
