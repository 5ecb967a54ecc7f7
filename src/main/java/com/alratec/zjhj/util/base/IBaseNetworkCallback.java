package com.alratec.zjhj.util.base;

import io.reactivex.disposables.Disposable;

/** Results of a model's request: success/error by status, failure on a network error, untie hands over the subscription. */
public interface IBaseNetworkCallback {
    void success(BaseResponse json);

    void error(BaseResponse json);

    void failure(Throwable e);

    /**
     * Called at subscribe time, before any result.
     */
    void untie(Disposable d);
}
