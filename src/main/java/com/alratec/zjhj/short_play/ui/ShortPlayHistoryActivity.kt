/*
 * Opens the history screen: it binds the layout, lets only the back button react to clicks and
 * hands loading and display to the view model.
 */
package com.alratec.zjhj.short_play.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.ActivityShortPlayHistoryBinding
import com.alratec.zjhj.short_play.mvvm.viewmodel.ShortPlayHistoryViewModel
import com.alratec.zjhj.util.base.BaseMvvmActivity

/** Watch history: today, yesterday and earlier. */
class ShortPlayHistoryActivity : BaseMvvmActivity<ActivityShortPlayHistoryBinding, ShortPlayHistoryViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBindingViewModel(ShortPlayHistoryViewModel::class.java, R.layout.activity_short_play_history)
        mDataBinding.ivBack.setOnClickListener(this)
        // The view model fills the day groups; this screen holds no data itself.
        mViewModel.initViewModel()
    }

    override fun clickView(v: View) {
        if (v.id == R.id.ivBack) finish()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ShortPlayHistoryActivity::class.java))
        }
    }
}
