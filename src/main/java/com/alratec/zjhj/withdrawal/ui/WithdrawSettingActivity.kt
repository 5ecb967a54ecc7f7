/*
 * Shows the withdrawal settings screen with the user's head image, nickname and id from
 * UserInfoEntity, plus entries for the user agreement, privacy policy, account cancellation and
 * about us. onCreate binds the layout and view model, fills the profile views once and registers
 * this activity as click listener on five views. clickView hands each entry to a
 * WithdrawalSettingViewModel method, except back, which finishes the activity. A page-show event
 * is tracked on each creation.
 */
package com.alratec.zjhj.withdrawal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alratec.util.NotificationStatusBar
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.WithdrawActivityWithdrawSettingBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.page_show
import com.alratec.zjhj.util.GlideUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.BaseMvvmActivity
import com.alratec.zjhj.withdrawal.mvvm.viewmodel.WithdrawalSettingViewModel

/**
 * Description:提现设置
 */
class WithdrawSettingActivity : BaseMvvmActivity<WithdrawActivityWithdrawSettingBinding, WithdrawalSettingViewModel>() {

    companion object {

        /**
         * Takes only a context and puts no extras on the intent, since the screen reads its data
         * from UserInfoEntity.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WithdrawSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and view model are set up first, ahead of every use of mViewModel and
        // mDataBinding below.
        initDataBindingViewModel(
            WithdrawalSettingViewModel::class.java,
            R.layout.withdraw_activity_withdraw_setting
        )
        mViewModel.initViewModel()
        GlideUtil.loadImage(UserInfoEntity.sHeadImg, mDataBinding.settingImg)
        mDataBinding.settingUsername.text=UserInfoEntity.sNickName
        // The id is read once from the live value rather than observed, so a later change is not
        // shown while this screen stays open.
        mDataBinding.settingUserid.text=UserInfoEntity.sUserIdLive.value.toString()
        mDataBinding.settingContract.setOnClickListener(this)
        mDataBinding.settingPrivacy.setOnClickListener(this)
        mDataBinding.settingDeleteUser.setOnClickListener(this)
        mDataBinding.settingAboutUs.setOnClickListener(this)
        mDataBinding.settingBack.setOnClickListener(this)
        TDTracker.trackerEvent(page_show("设置页"))
    }
    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, not guarded by a flag as in the withdrawal fragment.
        NotificationStatusBar.setStatusBarHeight(mDataBinding.titleContent, 40)
    }
    override fun clickView(v: View) {
        // Ids not listed here are ignored.
        when (v.id) {
            //用户协议
            R.id.setting_contract -> {
                mViewModel.startAgreementUrl()
            }
            //隐私协议
            R.id.setting_privacy -> {
                mViewModel.startPrivacyUrl()
            }
            //注销账户
            R.id.setting_delete_user -> {
                mViewModel.cancelAccount()
            }
            //关于我们
            R.id.setting_about_us -> {
                mViewModel.aboutUs()
            }
            //返回键
            R.id.setting_back -> {
                finish()
            }
        }
    }
}
