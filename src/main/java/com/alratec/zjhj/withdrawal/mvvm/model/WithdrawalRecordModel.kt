package com.alratec.zjhj.withdrawal.mvvm.model

import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalRecordResponse

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WithdrawalRecordModel(var mCallback: IBaseNetworkCallback) {

    fun withdrawRecord() {
        RetrofitApi.WITHDRAWAL_API.withdrawRecord()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<WithdrawalRecordResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: WithdrawalRecordResponse) {
                    response.responseName = "withdrawRecord"
                    if (response.status == 200) {
                        mCallback.success(response)
                    } else {
                        mCallback.error(response)
                    }
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }
}
