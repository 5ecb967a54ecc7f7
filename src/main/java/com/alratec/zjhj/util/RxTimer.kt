package com.alratec.zjhj.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Countdown: onNext gets count, count-1, ... 0 (one per period, the first at once), then onComplete; a new start cancels the running one. */
class RxTimer {
    private var mDisposable: Disposable? = null

    fun intervalTotal(period: Long, count: Long, onNext: (Long) -> Unit, onComplete: () -> Unit) {
        // Stops the previous countdown first, so two never tick together.
        cancel()
        // count + 1 ticks, the first at 0 ms. For example, count 3 gives 3, 2, 1, 0 and then
        // onComplete. Errors are swallowed.
        mDisposable = Observable.intervalRange(0, count + 1, 0, period, TimeUnit.MILLISECONDS)
            .map { count - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, {}, { onComplete() })
    }

    fun cancel() {
        mDisposable?.dispose()
        mDisposable = null
    }
}
