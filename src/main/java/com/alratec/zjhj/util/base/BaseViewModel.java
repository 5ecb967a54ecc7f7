/*
 * Default network callback for view models. success does nothing and error and failure only log,
 * so subclasses override what they need. untie gathers subscriptions in one composite.
 */
package com.alratec.zjhj.util.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.alratec.util.LogTool;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Holds the host's binding and context (the host Activity); subscriptions handed to untie end in onCleared. */
public class BaseViewModel<B extends ViewDataBinding> extends ViewModel implements IBaseNetworkCallback {
    public B mDataBinding;
    public Context mContext;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public B getMDataBinding() { return mDataBinding; }

    public Context getMContext() { return mContext; }

    @Override
    public void success(BaseResponse json) {
    }

    @Override
    public void error(BaseResponse json) {
        // Logs for example "withdrawRecord: 500 busy", taking the name that request set.
        LogTool.INSTANCE.logD(json.getResponseName() + ": " + json.getStatus() + " " + json.getMessage(), "BaseViewModel");
    }

    @Override
    public void failure(Throwable e) {
        LogTool.INSTANCE.logD(String.valueOf(e), "BaseViewModel");
    }

    @Override
    public void untie(Disposable d) {
        mDisposables.add(d);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing the composite cancels requests still running, so no answer reaches a cleared
        // model; anything added afterwards is disposed at once.
        mDisposables.dispose();
    }
}
