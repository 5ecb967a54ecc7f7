/*
 * Shows the splash screen: it sets up SplashViewModel, then adds a full-size PAGView to pagContent
 * and plays welcome_loading.pag once.
 */
package com.alratec.zjhj.login.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.LoginActivitySplashBinding
import com.alratec.zjhj.login.mvvm.viewmodel.SplashViewModel
import com.alratec.zjhj.util.base.BaseMvvmActivity
import org.libpag.PAGFile
import org.libpag.PAGView

class SplashActivity : BaseMvvmActivity<LoginActivitySplashBinding, SplashViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBindingViewModel(SplashViewModel::class.java, R.layout.login_activity_splash)
        mViewModel.initViewModel()

        val mPagView = PAGView(this)
        mPagView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // The view is created in code and sized MATCH_PARENT so it fills the pagContent container.
        mDataBinding.pagContent.addView(mPagView)
        val assetFile = assets?.let { PAGFile.Load(it, "welcome_loading.pag") }
        mPagView.composition = assetFile
        // A repeat count of 1 plays the animation a single time instead of looping it.
        mPagView.setRepeatCount(1)
        mPagView.play()
    }

    override fun clickView(v: View) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are only passed on to the base class; nothing here reads them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
