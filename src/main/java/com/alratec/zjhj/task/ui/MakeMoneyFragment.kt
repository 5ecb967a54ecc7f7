/*
 * Shows the earning screen: it inflates the layout, binds MakeMoneyViewModel, and keeps the gold
 * count, its cash estimate and the gold-video progress in step with UserInfoEntity.sGoldLive. Taps
 * go through clickView to one of three places: the view model's daily popup, a PageSwitchEvent(3),
 * or reward ad 106, whose callback asks the view model for the task. onResume pads rvTask for the
 * status bar once.
 */
package com.alratec.zjhj.task.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alratec.util.NotificationStatusBar
import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.RewardAd
import com.alratec.zjhj.databinding.FragmentMakeMoneyBinding
import com.alratec.zjhj.login.event.PageSwitchEvent
import com.alratec.zjhj.task.mvvm.viewmodel.MakeMoneyViewModel
import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.BaseMvvmFragment
import com.alratec.zjhj.util.twoDecimalPlaces
import org.greenrobot.eventbus.EventBus

class MakeMoneyFragment : BaseMvvmFragment<FragmentMakeMoneyBinding, MakeMoneyViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDataBinding(R.layout.fragment_make_money, inflater, container)
        initDataBindingViewModel(MakeMoneyViewModel::class.java)
        return mDataBinding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.initView()

        // Observed with this view as owner, so the observer goes with the view it updates.
        UserInfoEntity.sGoldLive.observe(viewLifecycleOwner) {
            mDataBinding.tvGoldNum.text = "$it"

            // Cash is gold divided by AppConfigureUtil.goldProportion and then rounded by
            // twoDecimalPlaces; with a proportion of 10000, 25000 gold gives 2.5 before
            // formatting.
            mDataBinding.tvCash.text = "≈" + (it.toDouble() / AppConfigureUtil.goldProportion).twoDecimalPlaces() + "元"
            mViewModel.setGoldVideoProgress()
        }

        mDataBinding.tvWithdrawalNow.setOnClickListener(this)
        mDataBinding.tvWithdrawal.setOnClickListener(this)
        mDataBinding.butTaskVideo.setOnClickListener(this)

    }

    override fun clickView(v: View) {
        when (v.id) {
            R.id.tvWithdrawalNow -> mViewModel.showEveryDayPopupView()

            R.id.tvWithdrawal -> EveBusUtil.eventBusPost(PageSwitchEvent(3))
            R.id.but_task_video -> {

                // A full progress bar means the video task is done, so the tap switches page
                // instead of playing another ad; the return keeps the ad from showing.
                if (mDataBinding.goldVideoProgress.progress >= mDataBinding.goldVideoProgress.max) {
                    EventBus.getDefault().post(PageSwitchEvent(3))
                    return
                }

                 // The lambda given to the "106" listener is what calls getTask, so task data is
                 // fetched through the ad callback rather than directly on tap.
                 RewardAd.showRewardVideo106Ad(requireActivity(), RewardAd.getRewardAdCallListener("106"){
                     mViewModel.getTask()
                 })

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set right after padding, so the status-bar height is applied on the first
        // resume only, not on every return to this fragment.
        if (!isStatusBarHeight()) {
            NotificationStatusBar.setStatusBarHeight(mDataBinding.rvTask)
            setStatusBarHeight(true)
        }
    }
}
