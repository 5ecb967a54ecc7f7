/*
 * Drives the main screen: it fills the tab bar, builds the box popup once, listens for event-bus
 * page and box events, and handles network results in success. The box flow goes from the popup's
 * reward button to a rewarded video ad, then mModel.getBoxReward, then a "getBoxReward" success
 * that shows the gold popup. Confirming that popup starts a countdown on tvGetBox, and the label
 * text also serves as the lock that keeps the box popup closed until the countdown ends. Gold from
 * the box and from the new-user reward is added to UserInfoEntity.sGoldLive and tracked.
 * initViewModel registers for events and requests user info, and that reply leads to the new-user
 * popup.
 */
package com.alratec.zjhj.login.mvvm.viewmodel

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.alratec.util.SharedPreferencesTool
import com.alratec.util.ToastUtil
import com.alratec.zjhj.MyApp
import com.alratec.zjhj.ad.location.RewardAd
import com.alratec.zjhj.databinding.ActivityMainBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.coin_pack_get
import com.alratec.zjhj.escalation.bean.first_enter_loading
import com.alratec.zjhj.login.event.PageSwitchEvent
import com.alratec.zjhj.login.mvvm.model.MainModel
import com.alratec.zjhj.login.window.BoxInfoPopupView
import com.alratec.zjhj.login.window.GetBoxRewardPopupView
import com.alratec.zjhj.login.window.NewUserPopupView
import com.alratec.zjhj.login.window.NewUserWithdrawalPopupView
import com.alratec.zjhj.pangle_play.AdSDKHelper
import com.alratec.zjhj.short_play.event.TaskUpdateEvent
import com.alratec.zjhj.task.event.BoxTaskEvent
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.RxTimer
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.alratec.zjhj.util.getScreenHeight
import com.alratec.zjhj.util.getScreenWidth
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.login.api.bean.GetNewUserResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainViewModel : BaseViewModel<ActivityMainBinding>() {

    /**
     * The model is given this view model, and the response names handled in success match the
     * model calls made here: getBoxReward, getNewUserReward and getUserInfo.
     */
    val mModel = MainModel(this)

    /**
     * One timer instance serves every box countdown, and onCleared cancels it.
     */
    private var mBoxRxTimer = RxTimer()

    /**
     * Built once in initViewModel and reused for every box tap, so its reward callback stays wired
     * to the ad.
     */
    private var mBoxInfoPopupView: BoxInfoPopupView? = null

    fun initViewModel() {
        // Started with an empty completion callback, so nothing here waits for it to finish.
        AdSDKHelper.init {
        }
        EveBusUtil.eventBusRegister(this)
        getMDataBinding().mTabLayout.setTabData(mModel.getTabEntities())

        // The null check keeps a repeated initViewModel call from creating a second popup.
        if(mBoxInfoPopupView == null){
            mBoxInfoPopupView = BoxInfoPopupView(getMContext())
            mBoxInfoPopupView!!.iBoxInfoCallBack = object : BoxInfoPopupView.IBoxInfoCallBack{
                override fun getReward() {
                    // A tap does not request the box reward directly; it plays the rewarded video
                    // for placement "102", and the box reward is requested only from inside that
                    // ad listener's callback.
                    RewardAd.showRewardVideo102Ad(getMContext() as Activity,RewardAd.getRewardAdCallListener("102") {
                        mModel.getBoxReward()
                    })
                }
            }
            // Sets up the popup full-screen so it can be closed only from its own controls:
            // outside taps and Back are ignored, and no keyboard opens. It is not shown here;
            // showBoxInfoPopupView shows it later.
            XPopup.Builder(MyApp.sMyApp)
                .maxWidth(getScreenWidth())
                .maxHeight(getScreenHeight())
                .popupWidth(getScreenWidth())
                .popupHeight(getScreenHeight())
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(mBoxInfoPopupView)
        }
        // The "getUserInfo" reply handled in success is what leads to the new-user popup.
        mModel.getUserInfo()
    }

    /**
     * 未领取新人奖励时弹出新人弹窗
     */
    private fun showNewUserPopupView() {
        if(!UserInfoEntity.sNewUserReward){//未领取过新人奖励
            val newUserPopupView = NewUserPopupView(getMContext())
            newUserPopupView.iNewUserCallBack = object : NewUserPopupView.INewUserCallBack{
                override fun getNewUserReward() {
                    mModel.getNewUserReward()
                }
            }
            XPopupViewUtil.showCenterPopupView(newUserPopupView)
        }
    }

    fun showBoxInfoPopupView() {
        // The label text acts as the lock. It reads exactly "开宝箱得金币" before the first box and
        // after each countdown completes, and it shows 00:SS while counting, so taps during a
        // countdown get the toast instead.
        if(getMDataBinding().tvGetBox.text == "开宝箱得金币"){
            mBoxInfoPopupView?.show()
        } else {
            ToastUtil.showShort("休息一会儿再领吧")
        }
    }

    /**
     * 获取到宝箱的奖励后，开始倒计宝箱
     */
    private fun startBoxCountdown() {
        val pagReward = getMDataBinding().pagReward
        // A repeat count of 1 plays the box animation once as a reward effect; onComplete sets it
        // back to 0, which in libpag loops the animation without end.
        pagReward.setRepeatCount(1)
        pagReward.play()
        // intervalTotal is given 1000 and 45. Each value it emits goes to updateCountdownTimeStr,
        // and onComplete restores the label, which lets showBoxInfoPopupView open the box again.
        mBoxRxTimer.intervalTotal(1000, 45,
            onNext = {
                updateCountdownTimeStr(it)
            }, onComplete = {
                getMDataBinding().tvGetBox.text = "开宝箱得金币"
                pagReward.setRepeatCount(0)
                pagReward.play()
            }
        )
    }

    private fun updateCountdownTimeStr(time: Long) {
        // Pads single digits so the label keeps the 00:SS form: 7 becomes "00:07" and 23 becomes
        // "00:23".
        if(time < 10){
            getMDataBinding().tvGetBox.text = "00:0" + time
        } else {
            getMDataBinding().tvGetBox.text = "00:" + time
        }
    }

    override fun success(json: BaseResponse) {
        super.success(json)
        // Results are told apart by responseName and cast to the matching response type, so each
        // name must match the type the model delivers for it.
        if(json.responseName == "getBoxReward"){
            val response = json as GoldBaseResponse
            val data = response.data
            if(data != null){
                val goldPopupView = GetBoxRewardPopupView(data,getMContext(),"开宝箱奖励")
                goldPopupView.iGetBoxRewardCallBack = object : GetBoxRewardPopupView.IGetBoxRewardCallBack{
                    override fun getBoxReward() {
                        startBoxCountdown()
                    }
                }
                XPopupViewUtil.showCenterPopupView(goldPopupView)
                // A missing gold value counts as 0. For example, 120 held plus golden 30 gives
                // 150, which is tracked first and then published to sGoldLive.
                val allGold = (UserInfoEntity.sGoldLive.value?: 0) + data.golden
                TDTracker.trackerEvent(coin_pack_get("开宝箱",allGold))
                UserInfoEntity.sGoldLive.value = allGold
                // Posted once the new gold total is set, so task listeners hear about the claimed
                // box reward.
                EveBusUtil.eventBusPost(TaskUpdateEvent())
            }
        } else if(json.responseName == "getNewUserReward"){
            val response = json as GetNewUserResponse
            val data = response.data
            if(data != null){
                val allGold = (UserInfoEntity.sGoldLive.value?: 0) + data.gold_coins
                TDTracker.trackerEvent(coin_pack_get("新人红包",allGold))
                UserInfoEntity.sGoldLive.value = allGold
                // The withdrawal popup follows only a non-null reward payload; with null data
                // nothing is added or shown.
                val newUserWithdrawalPopupView = NewUserWithdrawalPopupView(getMContext())
                XPopupViewUtil.showCenterPopupView(newUserWithdrawalPopupView)
            }
        } else if(json.responseName == "getUserInfo"){
            // The new-user popup waits for the user's state from the backend.
            showNewUserPopupView()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register in initViewModel so the event bus stops delivering to a cleared
        // view model; the box countdown ends with the screen.
        EveBusUtil.eventBusUnRegister(this)
        mBoxRxTimer.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSwitchEvent(event: PageSwitchEvent){
        // Index 3 is the page whose first visit is recorded. MainActivity.onTabSelect checks the
        // same FIRST_ENTER_WITHDRAWAL flag, so the first-visit event is sent once, whichever path
        // reaches that page first.
        if(event.index == 3){
            if(SharedPreferencesTool.getSpBoolean("FIRST_ENTER_WITHDRAWAL",true)){
                TDTracker.trackerEvent(first_enter_loading("首次进入提现页"))
                SharedPreferencesTool.putSp("FIRST_ENTER_WITHDRAWAL",false)
            }
        }
        // Switches without animation, and the pager callback in MainActivity then moves the tab
        // bar to match.
        getMDataBinding().mainViewPager.setCurrentItem(event.index, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoxTaskEvent(event: BoxTaskEvent){
        // Sends a box event through the same label check that a tap on the box uses.
        showBoxInfoPopupView()
    }
}
