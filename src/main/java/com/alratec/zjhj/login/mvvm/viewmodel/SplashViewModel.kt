package com.alratec.zjhj.login.mvvm.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alratec.zjhj.databinding.LoginActivitySplashBinding
import com.alratec.zjhj.login.ui.UserAgreementActivity
import com.alratec.zjhj.util.base.BaseViewModel
import com.sdk.jumeng.topon.ADPayUtils
import com.sdk.jumeng.topon.callback.JMADCallBack

/** Shows the splash ad over the welcome animation, then opens the agreement screen (after the ad, or after 5 s at most). */
class SplashViewModel : BaseViewModel<LoginActivitySplashBinding>() {
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Ensures that only the first of close, failure or time-out moves on. Later calls return at
     * once.
     */
    private var mDone = false

    fun initViewModel() {
        val activity = mContext as Activity
        ADPayUtils.getInstance().add(activity, SPLASH_ID, "0", 0, 0, 0, 0, object : JMADCallBack {
            override fun onComplete() {}
            override fun onSuccess() {}
            override fun onClose() = next(false)
            override fun onFailed() = next(false)
            override fun onClick() {}
        })
        ADPayUtils.getInstance().show(SPLASH_ID)
        // After 5000 ms the agreement screen opens, even if the ad never reports back.
        mHandler.postDelayed({ next(true) }, 5000)
    }

    /** The ad layer removes its own view on close or failure; after the time-out it is removed here. */
    private fun next(removeAd: Boolean) {
        if (mDone) return
        mDone = true
        // Drops the pending time-out so it cannot run again after the screen has moved on.
        mHandler.removeCallbacksAndMessages(null)
        val activity = mContext as Activity
        if (removeAd) ADPayUtils.getInstance().removeViewFromRootView(SPLASH_ID)
        activity.startActivity(Intent(activity, UserAgreementActivity::class.java))
        activity.finish()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the time-out from running after the view model is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val SPLASH_ID = "splash"
    }
}
