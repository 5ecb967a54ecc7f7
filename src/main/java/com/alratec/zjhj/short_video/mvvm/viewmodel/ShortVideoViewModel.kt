/*
 * showGoldInfo loads the gold summary first, and neither reward popup shows until it arrives. The
 * popup's buttons pick an ad by mRewardType. The reward reply shows a result popup, adds the gold
 * to the shared live value, then starts the wallet countdown or resets the circle progress. Feed
 * pause and continue stop and restart the progress timer, and clearing the view model stops both
 * timers.
 */
package com.alratec.zjhj.short_video.mvvm.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.RewardAd
import com.alratec.zjhj.databinding.FragmentShortVideoBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.coin_pack_get
import com.alratec.zjhj.pangle_play.MediaInitHelper
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.short_video.mvvm.extend.IShortVideoCallBack
import com.alratec.zjhj.short_video.mvvm.model.ShortVideoModel
import com.alratec.zjhj.short_video.window.GetRewardPopupView
import com.alratec.zjhj.short_video.window.ShowGoldPopupView
import com.alratec.zjhj.util.RxTimer
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.bytedance.sdk.dp.IDPWidget
import com.lxj.xpopup.XPopup

/**
 * Short-video tab: the feed widget, the circle red packet (one step per PROGRESS_PERIOD of playing,
 * ready at 3), the wallet with its 90 s countdown, and their reward popups and ads.
 */
class ShortVideoViewModel : BaseViewModel<FragmentShortVideoBinding>(), IShortVideoCallBack {
    private val mModel = ShortVideoModel(this)
    /**
     * Must be set before initDrawWidget, or the lateinit access throws.
     */
    lateinit var mChildFragmentManager: FragmentManager
    var mDpWidget: IDPWidget? = null
    /**
     * Circle red packet steps done, 0 to 3; reset to 0 after the circle reward is paid.
     */
    var mTextProgress = 0
    /** 0 = circle red packet, 1 = wallet. */
    var mRewardType = 0
    private var mShowGoldBean: GoldBaseResponse.ShowGoldBean? = null
    private var mShowGoldPopupView: ShowGoldPopupView? = null
    private val mWalletTimer = RxTimer()
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each run adds one step and replays the animation, and it reposts itself until the count
     * reaches 3. A full cycle from 0 therefore takes three periods, 30 s.
     */
    private val mProgressTask = object : Runnable {
        override fun run() {
            mTextProgress++
            showProgress()
            mDataBinding.pagReward.play()
            if (mTextProgress < 3) mHandler.postDelayed(this, PROGRESS_PERIOD)
        }
    }

    /**
     * Labelling the wallet 领取 at start marks it claimable. The popup is built once here and reused
     * by every later show.
     */
    fun initViewModel() {
        MediaInitHelper.init()
        mModel.showGoldInfo()
        mDataBinding.tvGetWallet.text = "领取"
        showProgress()
        mShowGoldPopupView = ShowGoldPopupView(mContext).apply {
            iShowGoldCallBack = object : ShowGoldPopupView.IShowGoldCallBack {
                override fun getReward() {
                    // The wallet goes through ad 101 and the circle red packet through ad 104;
                    // each ad's listener sends the matching reward request.
                    if (mRewardType == 1) {
                        RewardAd.showRewardVideo101Ad(mContext as Activity, RewardAd.getRewardAdCallListener("101") {
                            mModel.getWalletReward()
                        })
                    } else {
                        RewardAd.showRewardVideo104Ad(mContext as Activity, RewardAd.getRewardAdCallListener("104") {
                            mModel.getCircleReward()
                        })
                    }
                }

                // The wallet pays only through its ad; the circle red packet also pays without one.
                override fun getDirectReward() {
                    if (mRewardType == 0) mModel.getCircleReward()
                }
            }
        }
        // Keeps the reused popup from closing on outside taps or the back key.
        XPopup.Builder(mContext)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(mShowGoldPopupView)
    }

    fun initDrawWidget() {
        mDpWidget = mModel.initDrawWidget()
        mDpWidget?.let {
            mChildFragmentManager.beginTransaction().replace(R.id.flVideo, it.fragment).commit()
        }
    }

    fun showGoldPopupView(typeName: String) {
        // Does nothing until showGoldInfo has answered, because mShowGoldBean is null before that.
        mShowGoldBean?.let {
            mShowGoldPopupView?.typeName = typeName
            mShowGoldPopupView?.showGoldBean = it
            mShowGoldPopupView?.show()
        }
    }

    fun startShortVideoRewardTask() {
        // Removing first leaves at most one pending run, so repeated continue signals do not speed
        // up the count.
        mHandler.removeCallbacks(mProgressTask)
        if (mTextProgress < 3) mHandler.postDelayed(mProgressTask, PROGRESS_PERIOD)
    }

    fun stopShortVideoRewardTask() {
        mHandler.removeCallbacks(mProgressTask)
    }

    private fun showProgress() {
        mDataBinding.tvCircleProgress.text = "$mTextProgress/3"
    }

    private fun startWalletCountdown() {
        // Ticks every 1000 ms for 90 ticks and shows each tick value as mm:ss, so 75 becomes
        // 01:15; the label returns to 领取 at the end.
        mWalletTimer.intervalTotal(1000, 90, {
            mDataBinding.tvGetWallet.text = String.format("%02d:%02d", it / 60, it % 60)
        }, {
            mDataBinding.tvGetWallet.text = "领取"
        })
    }

    override fun success(json: BaseResponse) {
        super.success(json)
        // Every reply reaching this handler is cast to GoldBaseResponse, and a reply without data
        // is ignored.
        val bean = (json as GoldBaseResponse).data ?: return
        when (json.responseName) {
            "showGoldInfo" -> mShowGoldBean = bean
            "getCircleReward", "getWalletReward" -> {
                val typeName = if (json.responseName == "getWalletReward") "钱袋" else "转圈红包"
                XPopupViewUtil.showCenterPopupView(GetRewardPopupView(bean, mContext, typeName).apply {
                    iGetRewardCallBack = object : GetRewardPopupView.IGetRewardCallBack {
                        override fun getReward() {
                            // The result popup's button reloads the gold summary, so the next
                            // popup shows fresh values.
                            mModel.showGoldInfo()
                        }
                    }
                })
                // Example: 500 gold held plus a 120 reward gives 620, which is tracked and then
                // published.
                val gold = (UserInfoEntity.sGoldLive.value ?: 0) + bean.golden
                TDTracker.trackerEvent(coin_pack_get(typeName, gold))
                UserInfoEntity.sGoldLive.value = gold
                if (typeName == "钱袋") {
                    startWalletCountdown()
                } else {
                    mTextProgress = 0
                    showProgress()
                    // Restarts the timer only while the model reports playing; otherwise the next
                    // continue signal restarts it.
                    if (mModel.isPlay) startShortVideoRewardTask()
                }
            }
        }
    }

    override fun onDPVideoPause() {
        stopShortVideoRewardTask()
    }

    override fun onDPVideoContinue() {
        startShortVideoRewardTask()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops both timers, so no callback touches the binding after the view model is gone.
        stopShortVideoRewardTask()
        mWalletTimer.cancel()
    }

    companion object {
        const val PROGRESS_PERIOD = 10_000L
    }
}
