/*
 * Drives the short-drama detail screen. It runs PAG animations and countdowns for a wallet reward
 * and a treasure-box reward, and sends reward, unlock, info and history requests through
 * ShortPlayDetailModel. Replies come back to success or error and are dispatched on their
 * responseName. Reward popups start a rewarded ad whose completion triggers the model request, and
 * successful rewards add the returned golden to UserInfoEntity.sGoldLive and report it to
 * TDTracker. The shortPlayInfo reply builds the player widget into flVideo and groups the
 * episodes, so initView must run first, since it registers for EventBus and creates the views and
 * popups.
 */
package com.alratec.zjhj.short_play.mvvm.viewmodel

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.alratec.util.LogTool
import com.alratec.util.ToastUtil
import com.alratec.zjhj.MyApp
import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.RewardAd
import com.alratec.zjhj.databinding.ActivityShortPlayDetailBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.coin_pack_get
import com.alratec.zjhj.escalation.bean.play_start
import com.alratec.zjhj.escalation.bean.unlock_done
import com.alratec.zjhj.login.window.BoxInfoPopupView
import com.alratec.zjhj.login.window.GetBoxRewardPopupView
import com.alratec.zjhj.short_play.api.bean.ShortPlayInfoResponse
import com.alratec.zjhj.short_play.bean.EpisodesBean
import com.alratec.zjhj.short_play.event.PlayPositionEvent
import com.alratec.zjhj.short_play.event.ShortPlayEpisodesSwitchEvent
import com.alratec.zjhj.short_play.event.UnlockEvent
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayDetailCallback
import com.alratec.zjhj.short_play.mvvm.model.ShortPlayDetailModel
import com.alratec.zjhj.short_play.window.EpisodesBottomPopup
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.short_video.window.GetRewardPopupView
import com.alratec.zjhj.short_video.window.ShowGoldPopupView
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.KotlinThread
import com.alratec.zjhj.util.RxTimer
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.util.getScreenHeight
import com.alratec.zjhj.util.getScreenWidth
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView

class ShortPlayDetailViewModel : BaseViewModel<ActivityShortPlayDetailBinding>(),
    IShortPlayDetailCallback {
    /**
     * The model receives this view model as its callback, which is how its replies reach success
     * and error.
     */
    private val mModel = ShortPlayDetailModel(this)
    /**
     * Created once in initView and added to clPag; startWalletCountdown dereferences it with !!,
     * so it throws if initView has not run.
     */
    private var mWalletPagView: PAGView? = null
    private val mWalletRxTimer = RxTimer()
    /**
     * Filled by the showShortPlayHb reply; showShortPlayPopupView shows nothing until it is set.
     */
    private var mShortPlayBean: GoldBaseResponse.ShowGoldBean? = null
    /**
     * Filled by the showGoldInfo reply and refreshed after a wallet reward popup is confirmed;
     * showGoldPopupView shows nothing while it is null.
     */
    private var mShowGoldBean: GoldBaseResponse.ShowGoldBean? = null
    private var mShowGoldPopupView: ShowGoldPopupView? = null
    private var mBoxInfoPopupView: com.alratec.zjhj.login.window.BoxInfoPopupView? = null
    private val mBoxRxTimer = RxTimer()
    private var mDpWidget: IDPWidget? = null
    private var mUnlockPosition = 0
    var mDrama: DPDrama? = null

    /**
     * Number of episodes unlocked from episode 1 on; a nonzero unlock_num from shortPlayInfo
     * replaces it and each successful unlock raises it by 2.
     */
    var mInitUnlockIndex = 3
    /**
     * Keyed by drama id; each successful unlock appends the widget's current index and the one
     * after it.
     */
    var mHasUnlockIndexMap: MutableMap<Long, MutableList<Int>> = mutableMapOf()
    var mUnlockIndexMap: MutableMap<Long, Int> = mutableMapOf()
    /**
     * createEpisodesScope iterates 0..mEpisodesScope inclusive, so each group holds mEpisodesScope
     * + 1 episodes, 30 with this value.
     */
    var mEpisodesScope: Int = 29
    /**
     * Group number to that group's episodes, with mEpisodesScopeList holding the matching labels
     * at the same positions.
     */
    private var mEpisodesMap = hashMapOf<Int, MutableList<EpisodesBean>>()
    private var mEpisodesScopeList = mutableListOf<String>()
    /**
     * Last map passed to onDPVideoPlay; recordShortPlay reads its index, drama_id, total, title
     * and cover_image keys.
     */
    private var mPlayMap: Map<String, Any>? = null
    private var mEpisodesBottomPopup: EpisodesBottomPopup? = null
    private var mPlayPosition = 0

    fun initView() {
        mModel.showShortPlayHb()
        mModel.showGoldInfo()
        EveBusUtil.eventBusRegister(this)

        // In libpag a repeat count of 0 loops forever, so the box loops while idle and plays once
        // when startBoxTask sets the count to 1.
        val composition: PAGFile =
            PAGFile.Load(mContext.assets, "box.pag");
        mDataBinding.pagReward.apply {
            setComposition(composition)
            setRepeatCount(0);
            play()
        }
        //PAG动画设置
        if (mWalletPagView == null) {
            val file: PAGFile = PAGFile.Load(mContext.assets, "move_qiandai.pag");
            mWalletPagView = PAGView(mContext).apply {
                layoutParams =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mDataBinding.clPag.addView(this)
                setComposition(file)
            }
        }
        // The idle label; startWalletCountdown replaces it with the countdown and its finish
        // callback puts it back.
        mDataBinding.tvGetWallet.text = "领取"
        mWalletPagView?.apply {
            setRepeatCount(0);
            play()
        }

        // One popup serves both the wallet and the drama reward; the typeName set just before
        // show() decides which ad and which model request getReward uses.
        if (mShowGoldPopupView == null) {
            mShowGoldPopupView = ShowGoldPopupView(mContext)
            mShowGoldPopupView?.apply {
                iShowGoldCallBack = object : ShowGoldPopupView.IShowGoldCallBack {
                    override fun getReward() {
                        // Wallet rewards go through ad 101 and getWalletReward; every other
                        // typeName goes through ad 104 and getShortPlayHbReward.
                        if (typeName == "钱袋") {
                            RewardAd.showRewardVideo101Ad(
                                mContext as Activity,
                                RewardAd.getRewardAdCallListener("101", {
                                    mModel.getWalletReward()
                                })
                            )
                        } else {
                            RewardAd.showRewardVideo104Ad(
                                mContext as Activity,
                                RewardAd.getRewardAdCallListener("104", {
                                    mModel.getShortPlayHbReward()
                                })
                            )
                        }
                    }

                    override fun getDirectReward() {
                        // The direct path, which calls getShortPlayHbReward(false), is taken only
                        // for the drama reward.
                        if (typeName == "钱袋") {
                        } else {
                            mModel.getShortPlayHbReward(false)
                        }
                    }

                }
            }

            // Attaches the popup configuration to the view, which is later opened by calling
            // show() on the stored view itself.
            XPopup.Builder(MyApp.sMyApp)
                .maxWidth(getScreenWidth())
                .maxHeight(getScreenHeight())
                .popupWidth(getScreenWidth())
                .popupHeight(getScreenHeight())
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(mShowGoldPopupView)

        }
        // Built once; its reward goes through ad 102 and then getBoxReward, whose reply starts the
        // box countdown.
        if (mBoxInfoPopupView == null) {
            mBoxInfoPopupView = com.alratec.zjhj.login.window.BoxInfoPopupView(mContext)
            mBoxInfoPopupView?.apply {
                iBoxInfoCallBack = object : BoxInfoPopupView.IBoxInfoCallBack {
                    override fun getReward() {
                        RewardAd.showRewardVideo102Ad(
                            mContext as Activity,
                            RewardAd.getRewardAdCallListener("102", {
                                mModel.getBoxReward()
                            })
                        )
                    }
                }
            }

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
    }

    /**
     * Called on each page change, so the drama reward popup appears whenever the player switches
     * episodes and the bean is loaded.
     */
    private fun showShortPlayPopupView() {
        mShortPlayBean?.let {
            mShowGoldPopupView?.typeName = "追剧红包"
            mShowGoldPopupView?.showGoldBean = it
            mShowGoldPopupView?.show()
        }
    }

    fun showGoldPopupView() {
        mShowGoldBean?.let {
            mShowGoldPopupView?.typeName = "钱袋"
            mShowGoldPopupView?.showGoldBean = it
            mShowGoldPopupView?.show()
        }
    }

    fun showBoxInfoPopupView() {
        // The label doubles as the box state: startBoxTask shows a countdown there and its finish
        // callback writes this exact text back, so the popup opens only when no countdown is
        // running.
        if (mDataBinding.tvGetBox.text == "开宝箱得金币") {
            mBoxInfoPopupView?.show()
        } else {
            ToastUtil.showShort("休息一会儿再领吧")
        }
    }

    fun startWalletCountdown() {
        // Switching to a repeat count of 1 stops the idle loop; the finish callback switches back
        // to 0 to resume looping.
        mWalletPagView!!.apply {
            setRepeatCount(1);
            play()
        }
        // Each tick's value is formatted into tvGetWallet by updateCountdownTimeStr, and the
        // second callback restores the idle label and animation.
        mWalletRxTimer.intervalTotal(1000, 90, {
            updateCountdownTimeStr(mDataBinding.tvGetWallet, it)
        }, {
            mDataBinding.tvGetWallet.text = "领取"
            mWalletPagView?.apply {
                setRepeatCount(0);
                play()
            }
        })
    }

    /**
     * Formats seconds as mm:ss for counts of up to two minutes. Values of 60 and above go into the
     * "01:" branch, so 75 shows "01:15" and 60 shows "01:00". Values below 60 show "00:" with a
     * zero-padded value, so 7 shows "00:07". Used for the wallet and the box labels.
     */
    private fun updateCountdownTimeStr(label: TextView, time: Long) {
        if (time >= 60) {
            val seconds = time - 60L
            if (seconds < 10) {
                label.text = "01:" + "0" + seconds
            } else {
                label.text = "01:" + seconds

            }
        } else {
            if (time < 10) {
                label.text = "00:" + "0" + time
            } else {
                label.text = "00:" + time
            }
        }
    }

    /**
     * Started from the box reward popup's confirm callback and mirrors the wallet countdown on
     * tvGetBox and pagReward.
     */
    private fun startBoxTask() {
        mDataBinding.pagReward.apply {
            setRepeatCount(1);
            play()
        }
        mBoxRxTimer.intervalTotal(1000, 45, {
            updateCountdownTimeStr(mDataBinding.tvGetBox, it)
        }, {
            mDataBinding.tvGetBox.text = "开宝箱得金币"
            mDataBinding.pagReward.apply {
                setRepeatCount(0);
                play()
            }
        })
    }

    /**
     * Splits the drama's episodes into groups of mEpisodesScope + 1 and marks episodes
     * 1..mInitUnlockIndex as unlocked. For total 75 and mEpisodesScope 29, this gives groups 1-30,
     * 31-60 and 61-75, with labels in the same order. Both collections are cleared first, so a
     * repeated call rebuilds them rather than appending.
     */
    private fun createEpisodesScope() {
        mEpisodesScopeList.clear()
        mEpisodesMap.clear()
        mDrama?.let {
            LogTool.logD(mEpisodesScopeList.size.toString())
            // 处理整数部分的集数
            var total = it.total
            var index = 0
            // total 每组只减去 mEpisodesScope，剩余集数需再减去已处理的组数
            while (total - mEpisodesScope - index - 1 >= 0) {
                val episodes = mutableListOf<EpisodesBean>()
                // Equals index * 30 + 1, giving 1, 31, 61 for the first three groups.
                val startIndex = index * mEpisodesScope + index + 1
                for (j in 0..mEpisodesScope) {
                    episodes.add(EpisodesBean().apply {
                        this.index = j + startIndex
                        cover = it.coverImage
                        this.total = it.total
                        title = it.title
                    })
                }
                if (index == 0) {
                    mEpisodesScopeList.add("1-${mEpisodesScope + 1}")
                    // With mInitUnlockIndex 3 the first three episodes are unlocked; a count above
                    // 30 unlocks the whole first group and lets later groups pick up the rest.
                    if (mEpisodesScope + 1 - mInitUnlockIndex >= 0) {
                        for (k in 0 until mInitUnlockIndex) {
                            episodes[k].unLock = true
                        }
                    } else {
                        for (k in 0..mEpisodesScope) {
                            episodes[k].unLock = true
                        }
                    }
                } else {
                    if ((index + 1) * (mEpisodesScope + 1) - mInitUnlockIndex >= 0) {

                        // Offset of the last unlocked episode inside this group; for 35 unlocked
                        // and index 1 it is 35 - 30 = 5, unlocking episodes 31 to 35, while zero
                        // or a negative value unlocks nothing.
                        val endIndex = mInitUnlockIndex - index * mEpisodesScope - index
                        for (k in 0 until endIndex) {
                            // The catch ends the loop once endIndex runs past the group's size.
                            try {
                                episodes[k].unLock = true
                            } catch (_: IndexOutOfBoundsException) {
                                break
                            }
                        }
                    } else {
                        for (k in 0..mEpisodesScope) {
                            episodes[k].unLock = true
                        }
                    }
                    // For index 1 the label reads "31-60", since the end is (index + 1) * 30.
                    mEpisodesScopeList.add(
                        "$startIndex-${
                            (index + 1) * mEpisodesScope + index + 1
                        }"
                    )
                }
                mEpisodesMap[index] = episodes
                index++
                total -= mEpisodesScope
            }
            //处理最后一组的集数
            val lastStartIndex = index * mEpisodesScope + index + 1
            // Remaining count minus 1; with total 75 it is 17 - 2 - 1 = 14, so 15 episodes 61 to
            // 75, and a total that is a multiple of 30 gives -1 and no last group.
            val lastOffset = total - index - 1
            LogTool.logD("$mEpisodesScope -- $total", "createEpisodesScope")
            if (lastOffset >= 0) {
                val episodes = mutableListOf<EpisodesBean>()
                for (j in 0..lastOffset) {
                    episodes.add(EpisodesBean().apply {
                        this.index = j + lastStartIndex
                        cover = it.coverImage
                        this.total = it.total
                        title = it.title
                    })
                }

                // Same offset rule as the full groups: with 65 unlocked and two full groups,
                // lastEndIndex is 65 - 60 = 5.
                if ((index + 1) * (mEpisodesScope + 1) - mInitUnlockIndex >= 0) {
                    val lastEndIndex = mInitUnlockIndex - index * mEpisodesScope - index
                    for (k in 0 until lastEndIndex) {
                        try {
                            episodes[k].unLock = true
                        } catch (_: IndexOutOfBoundsException) {
                            break
                        }

                    }
                }
                mEpisodesMap[index] = episodes
                // The last label ends at the drama total rather than at a group boundary.
                mEpisodesScopeList.add("$lastStartIndex-${it.total}")
            }
        }
    }

    fun showEpisodesBottomPopup() {
        // The map is only filled inside createEpisodesScope's mDrama check, so the popup opens
        // only after a shortPlayInfo reply and then mDrama!! below has a value.
        if (mEpisodesMap.isNotEmpty()) {
            if (mEpisodesBottomPopup == null) {
                // Built on the first call and kept, since isDestroyOnDismiss is false; later calls
                // reuse it with the collections and total passed here.
                mEpisodesBottomPopup = (XPopup.Builder(mContext)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(false)
                    .isViewMode(true)
                    .asCustom(
                        EpisodesBottomPopup(
                            mContext,
                            mEpisodesMap,
                            mEpisodesScopeList,
                            mDrama!!.total
                        )
                    ) as EpisodesBottomPopup)
            }
            mEpisodesBottomPopup?.show()
            // Posts the current episode after a 300 ms sleep off the main thread, so the event
            // arrives after show() has been called.
            KotlinThread.ioThread {
                Thread.sleep(300)
                EveBusUtil.eventBusPost(PlayPositionEvent(mPlayPosition))
            }
        }
    }

    /**
     * Set by showAdIfNeeded and notified through onDramaRewardArrived when an unlock succeeds.
     */
    var iDPDramaListener: IDPDramaListener.Callback? = null


    /**
     * Sends the unlock request directly instead of opening a popup, and only when a drama is set.
     */
    private fun showUnlockPopupView() {
        mDrama?.let {
            unlockShortPlay()
        }
    }

    private fun createDramaDetail(drama: DPDrama) {
        // The fragment is swapped into flVideo only when the model returns a widget.
        mDpWidget = mModel.createDramaDetail(drama, mContext)
        mDpWidget?.let { widget ->
            (mContext as FragmentActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.flVideo, widget.getFragment())
                .commit()
        }
    }

    /**
     * Replies are matched by responseName and cast to the response type each name produces; data
     * that is null is ignored.
     */
    override fun success(json: BaseResponse) {
        super.success(json)
        when (json.responseName) {
            "showShortPlayHb" -> {
                (json as GoldBaseResponse).data?.let {
                    mShortPlayBean = it
                }
            }

            "getWalletReward" -> {
                (json as GoldBaseResponse).data?.let {
                    // Confirming the reward popup reloads the wallet bean so the next wallet popup
                    // shows fresh data.
                    GetRewardPopupView(it, mContext, "钱袋").apply {
                        iGetRewardCallBack = object : GetRewardPopupView.IGetRewardCallBack {
                            override fun getReward() {
                                mModel.showGoldInfo()
                            }
                        }
                    }.also { packPop ->
                        XPopupViewUtil.showCenterPopupView(packPop)
                    }
                    startWalletCountdown()
                    // A missing gold value counts as 0; the tracker gets the new total before
                    // sGoldLive is updated to it.
                    val gold = (UserInfoEntity.sGoldLive.value ?: 0) + it.golden
                    TDTracker.trackerEvent(
                        coin_pack_get(
                            "钱袋",
                            gold
                        )
                    )
                    UserInfoEntity.sGoldLive.value = gold
                }
            }

            "getShortPlayHbReward" -> {
                (json as GoldBaseResponse).data?.let {
                    GetRewardPopupView(it, mContext, "追剧奖励").apply {
                        iGetRewardCallBack = object : GetRewardPopupView.IGetRewardCallBack {
                            override fun getReward() {
                                mModel.showShortPlayHb()
                                // Resumes the player paused in onDPPageChange once the drama
                                // reward popup is confirmed.
                                mDpWidget?.fragment?.onResume()
                            }
                        }
                    }.also { packPop ->
                        XPopupViewUtil.showCenterPopupView(packPop)
                    }
                    val gold = (UserInfoEntity.sGoldLive.value ?: 0) + it.golden
                    TDTracker.trackerEvent(
                        coin_pack_get(
                            "追剧奖励",
                            gold
                        )
                    )
                    UserInfoEntity.sGoldLive.value = gold
                }
            }

            "showGoldInfo" -> {
                (json as GoldBaseResponse).data?.let {
                    mShowGoldBean = it
                }
            }

            "shortPlayInfo" -> {
                (json as ShortPlayInfoResponse).data?.let {
                    // Switches to the UI thread because the steps below commit a fragment and
                    // update shared state.
                    KotlinThread.uiThread {
                        mDrama?.apply {
                            // An unlock_num of 0 keeps the current mInitUnlockIndex, which starts
                            // at 3.
                            if (it.unlock_num != 0) {
                                mInitUnlockIndex = it.unlock_num
                            }
                            mUnlockIndexMap[id] = mInitUnlockIndex
                            // current is set before the widget is built, and mInitUnlockIndex is
                            // updated before createEpisodesScope, which reads it to mark unlocked
                            // episodes.
                            current = it.play_num
                            createDramaDetail(this)
                            createEpisodesScope()
                            mPlayPosition = it.play_num
                            TDTracker.trackerEvent(
                                play_start(
                                    id.toString(),
                                    total,
                                    title
                                )
                            )
                        }
                    }
                }
            }

            "getBoxReward" -> {
                (json as GoldBaseResponse).data?.let {
                    // Confirming this popup starts the box countdown, which keeps the box closed
                    // until the countdown finishes.
                    GetBoxRewardPopupView(it, mContext, "开宝箱奖励").apply {
                        iGetBoxRewardCallBack = object : GetBoxRewardPopupView.IGetBoxRewardCallBack {
                            override fun getBoxReward() {
                                startBoxTask()
                            }
                        }
                    }.also { packPop ->
                        XPopupViewUtil.showCenterPopupView(packPop)
                    }
                    val gold = (UserInfoEntity.sGoldLive.value ?: 0) + it.golden
                    TDTracker.trackerEvent(
                        coin_pack_get(
                            "开宝箱",
                            gold
                        )
                    )
                    UserInfoEntity.sGoldLive.value = gold
                }
            }

            "unlockShortPlay" -> {
                (json as GoldBaseResponse).data?.let {
                    // The sum goes only to the unlock_done event here; sGoldLive is not updated in
                    // this branch.
                    val gold = (UserInfoEntity.sGoldLive.value ?: 0) + it.golden
                    // Nothing is recorded unless both the widget and the drama are set.
                    mDpWidget?.let { dpWidget ->
                        mDrama?.apply {
                            // Each success unlocks two more episodes, matching the two indices
                            // stored below; mEpisodesMap is not rebuilt here, so subscribers get
                            // the new count through UnlockEvent.
                            mInitUnlockIndex += 2
                            var list = mHasUnlockIndexMap[id]
                            if (list == null) {
                                list = mutableListOf()
                            }
                            list.add(dpWidget.currentDramaIndex)
                            list.add(dpWidget.currentDramaIndex + 1)
                            mHasUnlockIndexMap[id] = list
                            //更新UI
                            iDPDramaListener?.onDramaRewardArrived()
                            EveBusUtil.eventBusPost(UnlockEvent(mInitUnlockIndex))
                            TDTracker.trackerEvent(
                                unlock_done(
                                    id.toString(),
                                    gold,
                                    title,
                                    0
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun shortPlayInfo(play_id: Int) {
        mModel.shortPlayInfo(play_id)
    }

    fun recordShortPlay() {
        //记录播放记录
        mPlayMap?.let {
            // The casts throw if a key is missing or has another type; drama_id is narrowed to Int
            // for the request.
            val index = it["index"] as Int
            val dramaId = it["drama_id"] as Long
            val total = it["total"] as Int
            val dramaTitle = it["title"] as String
            val coverImage = it["cover_image"] as String
            mModel.recordShortPlay(
                dramaId.toInt(),
                dramaTitle, total, index, coverImage, 0
            )
        }
    }

    fun unlockShortPlay() {
        mDrama?.apply {
            // The drama id is narrowed to Int; the reply arrives in success or error under
            // "unlockShortPlay".
            mModel.unlockShortPlay(id.toInt())
        }
    }

    override fun error(json: BaseResponse) {
        super.error(json)
        when (json.responseName) {
            "unlockShortPlay" -> {
                mDrama?.apply {
                    // Failure is reported with status 1 and the current gold, while the success
                    // branch reports 0.
                    TDTracker.trackerEvent(
                        unlock_done(
                            id.toString(),
                            UserInfoEntity.sGoldLive.value ?: 0,
                            title,
                            1
                        )
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in initView, so events stop reaching this model once it is
        // cleared. The wallet and box countdowns end with the screen.
        EveBusUtil.eventBusUnRegister(this)
        mWalletRxTimer.cancel()
        mBoxRxTimer.cancel()
    }


    /**
     * 视频开始播放
     *
     * @param map 附加参数
     */
    override fun onDPVideoPlay(map: Map<String, Any>?) {
        // Stores the map for recordShortPlay and shows the episode number on the label; a null map
        // changes nothing.
        map?.let {
            val index = it["index"] as Int
            mPlayPosition = index
            mDataBinding.tvShortPlayWhichEpisode.text = "第$index" + "集"
            this.mPlayMap = map
        }
    }

    override fun onDPPageChange() {
        //视频切换的回调
        mDpWidget?.fragment?.onPause()
        showShortPlayPopupView()
    }

    /**
     * Returns false for every drama and index, so the widget is never told to block an episode.
     */
    override fun isNeedBlock(drama: DPDrama, index: Int): Boolean {
        val unlockIndex = mUnlockIndexMap[drama.id]?.toInt()
        if (mHasUnlockIndexMap[drama.id] == null) {
            val list = mutableListOf<Int>()
        }
        //当前不拦截任何一集
        return false
    }

    override fun showAdIfNeeded(
        drama: DPDrama,
        map: Map<String, Any>,
        callback: IDPDramaListener.Callback
    ) {
        // The index is written into drama.current, and the drama is stored before
        // showUnlockPopupView, which reads mDrama to send the unlock request.
        val index = map["index"] as Int
        drama.current = index

        mUnlockPosition = index
        mDrama = drama
        showUnlockPopupView()
        // Stored after the request is sent; the unlockShortPlay success branch uses it to notify
        // the widget.
        this.iDPDramaListener = callback
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShortPlayEpisodesSwitchEvent(event: ShortPlayEpisodesSwitchEvent) {
        mModel.mOldPosition = -1
        // 先设为下一集，再设回目标集
        mDpWidget?.currentDramaIndex = event.index + 1
        mDpWidget?.currentDramaIndex = event.index
        // The popup is dismissed after the switch, so picking an episode closes the selector.
        mEpisodesBottomPopup?.dismiss()
    }

}
