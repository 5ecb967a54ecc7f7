/*
 * Drives the make-money fragment: it fills the daily Alipay grid and the ad task list, shows gold
 * progress toward a cash amount, and runs the claim and withdrawal popups. It passes itself to
 * MakeMoneyModel as the network callback, so every result comes back through the success override
 * and is routed by the responseName tag the model sets. initView must run first, because it
 * registers for TaskUpdateEvent, starts the first loads and assigns the lateinit adapters that
 * success and onCleared use. Task state lives in mTaskId and mTaskListsBean, which a tap sets and
 * each task-list result resets.
 */
package com.alratec.zjhj.task.mvvm.viewmodel

import android.app.Activity

import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.FragmentMakeMoneyBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.apply_withdraw
import com.alratec.zjhj.escalation.bean.coin_pack_get
import com.alratec.zjhj.escalation.bean.get_task_reward
import com.alratec.zjhj.short_play.event.TaskUpdateEvent
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.short_video.window.GetRewardPopupView
import com.alratec.zjhj.task.adapter.AdTaskAdapter
import com.alratec.zjhj.task.adapter.DayTaskAdapter
import com.alratec.zjhj.task.api.bean.AlipayTaskResponse
import com.alratec.zjhj.task.api.bean.AlipayWithdrawalResponse
import com.alratec.zjhj.task.api.bean.TaskResponse
import com.alratec.zjhj.task.mvvm.model.MakeMoneyModel
import com.alratec.zjhj.task.window.AlipayWithdrawalPopupView
import com.alratec.zjhj.task.window.EveryDayPopupView
import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.SpannableBuilder
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.util.setGridRecyclerView
import com.alratec.zjhj.util.setVerticalLinearRecyclerView
import com.alratec.zjhj.util.setVisible

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MakeMoneyViewModel : BaseViewModel<FragmentMakeMoneyBinding>() {
    private val mModel = MakeMoneyModel(this)
    private lateinit var mDayTaskAdapter: DayTaskAdapter
    private lateinit var mAdTaskAdapter: AdTaskAdapter
    /**
     * setGoldVideoProgress uses this value until a task-list result replaces it with data.amount;
     * it must parse as a number, and a null throws at the !! there.
     */
    private var mAmount: String? = "0.3"
    /**
     * Zero means there is no task to claim, and getTask() then skips the request.
     */
    private var mTaskId = 0
    /**
     * Only a tap sets this, and each task-list result clears it; the getTask success branch tracks
     * the reward and shows the popup only while it is set.
     */
    private var mTaskListsBean: TaskResponse.TaskBean.TaskListsBean? = null
    fun initView() {
        // Registering here pairs with the unregister in onCleared and lets onTaskUpdateEvent
        // receive events.
        EveBusUtil.eventBusRegister(this)
        mModel.taskList()
        mModel.alipayTaskList()
        mDayTaskAdapter = DayTaskAdapter(mContext)
        mDataBinding.rv7dayTask.apply {
            // The day tasks are laid out in a four-column grid.
            setGridRecyclerView(
                this,
                mContext,
                mDayTaskAdapter,
                4
            )
        }
        mAdTaskAdapter = AdTaskAdapter(mContext)
        mAdTaskAdapter.iAdTaskCallBack = object : AdTaskAdapter.IAdTaskCallBack {
            override fun doTask(bean: TaskResponse.TaskBean.TaskListsBean) {
                // Both the id and the bean are kept, so the getTask result can name the task in
                // tracking and in the popup.
                mTaskId = bean.id
                mModel.getTask(mTaskId)
                mTaskListsBean = bean
            }
        }
        mDataBinding.rvTask.apply {
            setVerticalLinearRecyclerView(this, mContext, mAdTaskAdapter)
        }
    }

    fun getTask() {
        // Does nothing while no id has been stored.
        if (mTaskId != 0)
            mModel.getTask(mTaskId)
    }

    fun taskList() {
        mModel.taskList()
    }

    fun setGoldVideoProgress() {
        var needGold = 0
        mDataBinding.goldVideoProgress.max =
            mAmount?.toDouble()?.times(AppConfigureUtil.goldProportion)!!.toInt()
        val max = mDataBinding.goldVideoProgress.max
        mDataBinding.tvMoney.text = mAmount
        // With no gold value yet, the progress and its label stay as they were and needGold stays
        // 0.
        if (UserInfoEntity.sGoldLive.value != null) {
            if ((UserInfoEntity.sGoldLive.value as Int) >= max) {
                mDataBinding.goldVideoProgress.progress = max
                mDataBinding.tvProgressBar.text = "$max/$max"
            } else {
                // Example: with max 3000 and 1200 gold, needGold is 1800, progress is 1200 and the
                // label reads "1200/3000". At 3000 or more gold, progress caps at max and needGold
                // stays 0.
                needGold = max - (UserInfoEntity.sGoldLive.value as Int)
                mDataBinding.goldVideoProgress.progress =
                    UserInfoEntity.sGoldLive.value as Int
                mDataBinding.tvProgressBar.text = "${UserInfoEntity.sGoldLive.value}/$max"
            }
        }
        // The hint shows the amount and needGold in the accent color between black text pieces,
        // all at the same dimension.
        val spannable = SpannableBuilder.create(mContext)
            .append("离提现", R.dimen.dimen13, R.color.black)
            .append(mAmount.toString(), R.dimen.dimen13, R.color.color_5c00)
            .append("元，仅差", R.dimen.dimen13, R.color.black)
            .append(needGold.toString(), R.dimen.dimen13, R.color.color_5c00)
            .append("金币", R.dimen.dimen13, R.color.black)
            .build()
        mDataBinding.taskVideoDes.text = spannable
        // The button is enabled either way; only its title changes, depending on whether progress
        // has reached max.
        if (mDataBinding.goldVideoProgress.progress >= max) {
            mDataBinding.butTaskVideoTitle.text = "金币提现"
            mDataBinding.butTaskVideo.isEnabled = true
        } else {
            mDataBinding.butTaskVideoTitle.text = "看视频领金币"
            mDataBinding.butTaskVideo.isEnabled = true
        }
    }


    fun showEveryDayPopupView() {
        val view = EveryDayPopupView(mContext)
        view.iCallBack = object : EveryDayPopupView.IEveryDayCallBack {
            override fun getReward() {
                // Claiming the daily reward asks for an Alipay withdrawal offer; the getAlipayTask
                // branch of success then opens the withdrawal popup.
                mModel.getAlipayTask()
            }

        }
        XPopupViewUtil.showCenterPopupView(view)
    }

    override fun success(json: BaseResponse) {
        // The base handler runs before routing. Each branch casts json to the type that the
        // matching model call returns, so tags and types must stay paired.
        super.success(json)
        when (json.responseName) {
            "taskList" -> {
                val data = (json as TaskResponse).data
                if (data != null) {
                    val list = data.task_lists
                    // The first task drives the gold video card; the rest go to the list. An empty
                    // list leaves no task to claim.
                    val listsBean = list.removeFirstOrNull()
                    mAmount = data.amount
                    // This replaces any id and bean stored from an earlier tap, so a later getTask()
                    // claims the first task without naming the tapped one.
                    mTaskId = listsBean?.id ?: 0
                    mTaskListsBean = null
                    // mAmount is assigned before this call because setGoldVideoProgress reads it.
                    setGoldVideoProgress()
                    // removeFirstOrNull changed the list in place, so the adapter gets only the
                    // tasks after the first.
                    mAdTaskAdapter.setData(list)
                }
            }
            "getAlipayTask" -> {
                val data = (json as AlipayWithdrawalResponse).data
                if (data != null) {
                    // The day grid reloads right away, before the user makes a choice in the
                    // popup.
                    mModel.alipayTaskList()
                    TDTracker.trackerEvent(apply_withdraw(data.today.toString()))
                    val view =
                        AlipayWithdrawalPopupView(data.amount.toString(), mContext)
                    view.iCallBack = object : AlipayWithdrawalPopupView.IAlipayWithdrawalCallBack {
                        override fun withdrawal() {
                            // Without a stored openid, the model signs in with Alipay first and
                            // then withdraws; otherwise it withdraws at once. mContext must be an
                            // Activity for either cast.
                            if (UserInfoEntity.sAlipayOpenid.isNullOrEmpty()) {
                                mModel.alipayAuth(mContext as Activity, data.withdraw_id, data.today)
                            } else {
                                mModel.alipayWithdrawal(
                                    mContext as Activity,
                                    data.withdraw_id,
                                    data.today
                                )
                            }
                        }

                    }
                    XPopupViewUtil.showCenterPopupView(view)
                }
            }
            "alipayTaskList" -> {
                val data = (json as AlipayTaskResponse).data
                if (data != null) {
                    mDayTaskAdapter.setData(data.list)
                    // This is the only place the card is made visible; a false is_show() leaves
                    // its current state alone.
                    if (data.is_show()) mDataBinding.cl7day.setVisible(0)
                }
            }
            "getTask" -> {
                val data = (json as GoldBaseResponse).data
                if (data != null) {
                    var curGold = 0
                    if (UserInfoEntity.sGoldLive.value != null) {
                        // A missing gold value counts as 0, so 30 golden on 500 gold gives 530,
                        // and on a null value gives 30.
                        curGold = UserInfoEntity.sGoldLive.value as Int
                    }
                    curGold += data.golden
                    UserInfoEntity.sGoldLive.value = curGold
                    val taskListsBean = mTaskListsBean
                    // Without a tapped bean, as on a re-claim through getTask() after a list
                    // refresh, only the gold changes: there is no tracking, no popup and no list
                    // reload.
                    if (taskListsBean != null) {
                        TDTracker.trackerEvent(
                            coin_pack_get(
                                taskListsBean.task_name,
                                curGold
                            )
                        )
                        TDTracker.trackerEvent(get_task_reward(taskListsBean.task_name))
                        val view = GetRewardPopupView(data, mContext, taskListsBean.task_name)
                        XPopupViewUtil.showCenterPopupView(view)
                        // Reloading the list refreshes the tasks, and its success branch resets
                        // mTaskListsBean to null.
                        mModel.taskList()
                    }
                }
            }
        }
    }
    override fun onCleared() {
        super.onCleared()
        EveBusUtil.eventBusUnRegister(this)
        // This relies on initView having run, since mAdTaskAdapter is lateinit.
        mAdTaskAdapter.cancelTimers()
    }

    /**
     * Delivered on the main thread, any posted TaskUpdateEvent reloads the task list, which also
     * resets the stored task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskUpdateEvent(event: TaskUpdateEvent) {
        mModel.taskList()
    }
}
