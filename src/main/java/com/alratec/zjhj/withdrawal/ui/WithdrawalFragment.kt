/*
 * Drives the withdrawal tab: it inflates its layout, hands setup to WithdrawalViewModel and keeps
 * the view model's gold count in step with UserInfoEntity.sGoldLive. Each gold change triggers a
 * rebuild of the golden list. The settings and history icons log a click event and open
 * WithdrawSettingActivity or WithdrawalRecordActivity. The withdraw-now button logs an event and
 * calls withdrawNow.
 */
package com.alratec.zjhj.withdrawal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alratec.util.NotificationStatusBar
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.FragmentWithdrawalBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.draw_click
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.BaseMvvmFragment
import com.alratec.zjhj.withdrawal.mvvm.viewmodel.WithdrawalViewModel

/**
 *@Description 提现
 */
class WithdrawalFragment : BaseMvvmFragment<FragmentWithdrawalBinding, WithdrawalViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated before the view model is attached, and the binding's root becomes
        // this fragment's view.
        setDataBinding(R.layout.fragment_withdrawal, inflater, container)
        initDataBindingViewModel(WithdrawalViewModel::class.java)
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.initView()
        // Observed with this view as owner, so the observer goes with the view it updates.
        UserInfoEntity.sGoldLive.observe(viewLifecycleOwner){ integer ->
            mViewModel.mGoldNum = integer
            mViewModel.setGoldenListInfo()
        }
        mDataBinding.ivSetting.setOnClickListener(this)
        mDataBinding.tvWithdrawalNow.setOnClickListener(this)
        mDataBinding.ivWithdrawHistory.setOnClickListener(this)
    }

    override fun clickView(v: View) {
        when (v.id) {
            //设置
            R.id.ivSetting -> {
                TDTracker.trackerEvent(draw_click("提现页-设置"))
                WithdrawSettingActivity.startActivity(requireContext())
            }
            //提现记录
            R.id.ivWithdrawHistory -> {
                TDTracker.trackerEvent(draw_click("提现页-提现记录"))
                WithdrawalRecordActivity.startActivity(requireContext())

            }
            //点击立即提现
            R.id.tvWithdrawalNow -> {
                TDTracker.trackerEvent(draw_click("提现页-立即提现"))
                mViewModel.withdrawNow()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag makes the title spacing a one-time step across resumes.
        if (!isStatusBarHeight) {
            NotificationStatusBar.setStatusBarHeight(mDataBinding.tvWithdrawTitle)
            isStatusBarHeight = true
        }
    }

}
