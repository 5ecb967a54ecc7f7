/*
 * Runs the short-video screen: it inflates the binding, creates the view model, loads a one-shot
 * reward animation and routes three clickable areas into clickView. The gold counter follows
 * UserInfoEntity.sGoldLive. The view model gets the child fragment manager before it initializes
 * and builds its widget. onResume and onPause forward to that widget's fragment and start or stop
 * the reward task, so the task runs only while the screen is resumed.
 */
package com.alratec.zjhj.short_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alratec.util.NotificationStatusBar
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.FragmentShortVideoBinding
import com.alratec.zjhj.login.event.PageSwitchEvent
import com.alratec.zjhj.short_video.mvvm.viewmodel.ShortVideoViewModel
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.BaseMvvmFragment
import org.libpag.PAGFile

class ShortVideoFragment : BaseMvvmFragment<FragmentShortVideoBinding, ShortVideoViewModel>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDataBinding(R.layout.fragment_short_video, inflater, container)
        initDataBindingViewModel(ShortVideoViewModel::class.java)
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first so it is already in place when initViewModel and initDrawWidget run.
        mViewModel.mChildFragmentManager = childFragmentManager
        mViewModel.initViewModel()
        mViewModel.initDrawWidget()
        val pagFile = PAGFile.Load(activity?.assets, "move_hongbao.pag")
        mDataBinding.pagReward.apply {
            composition = pagFile
            // A repeat count of 1 plays the animation once each time it is started.
            setRepeatCount(1)
        }
        // The fragment is the listener, so these clicks reach clickView below.
        mDataBinding.linCircleReward.setOnClickListener (this)
        mDataBinding.clWallet.setOnClickListener (this)
        mDataBinding.clGold.setOnClickListener(this)

        // Observed with this view as owner, so the observer goes with the view it updates.
        UserInfoEntity.sGoldLive.observe(viewLifecycleOwner) {
            mDataBinding.tvGoldNum.text = "$it"
        }
    }

    override fun clickView(v: View) {
        when (v.id) {
            R.id.clGold -> {
                EveBusUtil.eventBusPost(PageSwitchEvent(index = 3))
            }
            R.id.linCircleReward -> {
                // The circle reward opens only when mTextProgress is exactly 3; any other value
                // ignores the tap. mRewardType 0 and the label tell the view model which reward
                // the popup is for.
                if (mViewModel.mTextProgress == 3) {
                    mViewModel.mRewardType = 0
                    mViewModel.showGoldPopupView("转圈红包")
                }
            }
            R.id.clWallet -> {
                // Compares the label's current text with "领取", so whether the wallet opens depends
                // on what the label shows. If it matches, type 1 is set and the "钱袋" popup is
                // shown.
                if (mDataBinding.tvGetWallet.text == "领取") {
                    mViewModel.mRewardType = 1
                    mViewModel.showGoldPopupView("钱袋")
                }
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        mViewModel.mDpWidget?.fragment?.onPause()
        mViewModel.stopShortVideoRewardTask()
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, not only once at creation.
        NotificationStatusBar.setStatusBarHeight(mDataBinding.clGold)
        mViewModel.mDpWidget?.fragment?.onResume()
        mViewModel.startShortVideoRewardTask()
    }
}
