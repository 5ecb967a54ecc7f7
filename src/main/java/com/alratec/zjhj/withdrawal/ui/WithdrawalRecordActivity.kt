/*
 * Shows the withdrawal history: onCreate binds the layout to WithdrawalRecordViewModel, calls its
 * initView and registers the back icon for clicks. The history title gets status-bar spacing on
 * each resume.
 */
package com.alratec.zjhj.withdrawal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alratec.util.NotificationStatusBar
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.ActivityWithdrawalRecordBinding
import com.alratec.zjhj.util.base.BaseMvvmActivity
import com.alratec.zjhj.withdrawal.mvvm.viewmodel.WithdrawalRecordViewModel

/**
 *@Description: 提现记录
 */
class WithdrawalRecordActivity :
    BaseMvvmActivity<ActivityWithdrawalRecordBinding, WithdrawalRecordViewModel>() {

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WithdrawalRecordActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBindingViewModel(
            WithdrawalRecordViewModel::class.java,
            R.layout.activity_withdrawal_record
        )
        mViewModel.initView()
        mDataBinding.ivBack.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        NotificationStatusBar.setStatusBarHeight(mDataBinding.tvHistory, 15)
    }

    override fun clickView(v: View) {
        // Only the back icon is registered with this listener, so any click finishes the screen
        // without checking the id.
        finish()
    }

}
