package com.alratec.zjhj.util.base

import com.alratec.util.ToastUtil

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Sends [single] on the io thread and hands its answer, named [name], to this callback on the main
 * thread: status 200 → [onSuccess], then success; another status → its message toasted (when [toast]),
 * then error; a transport fault → failure.
 */
fun <T : BaseResponse> IBaseNetworkCallback.request(single: Single<T>, name: String, toast: Boolean = true, onSuccess: (T) -> Unit = {}) {
    single.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : SingleObserver<T> {
            override fun onSubscribe(d: Disposable) {
                // Handed over before any answer, so the owner can cancel the request while it is
                // in flight.
                untie(d)
            }

            override fun onSuccess(response: T) {
                // Stamped before both branches so error can log which call it was.
                response.responseName = name
                if (response.status == 200) {
                    // The caller's lambda runs first, so success sees what it did.
                    onSuccess(response)
                    success(response)
                } else {
                    // With toast false, the message reaches only error.
                    if (toast) ToastUtil.showShort(response.message)
                    error(response)
                }
            }

            override fun onError(e: Throwable) {
                // Transport or parse errors land here, and responseName is not set for them.
                failure(e)
            }
        })
}
