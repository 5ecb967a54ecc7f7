package com.alratec.zjhj.short_play.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.ActivityShortPlayDetailBinding
import com.alratec.zjhj.short_play.mvvm.viewmodel.ShortPlayDetailViewModel
import com.alratec.zjhj.util.base.BaseMvvmActivity
import com.bytedance.sdk.dp.DPDrama
import com.google.gson.Gson

/** The drama screen: player, current episode, episode picker, wallet and box; the view model does the work. */
class ShortPlayDetailActivity : BaseMvvmActivity<ActivityShortPlayDetailBinding, ShortPlayDetailViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout and view model must be bound before mViewModel and mDataBinding are used below.
        initDataBindingViewModel(ShortPlayDetailViewModel::class.java, R.layout.activity_short_play_detail)
        // The drama travels as Gson JSON. A missing extra yields null and ends the screen before
        // anything else is bound.
        val drama = Gson().fromJson(intent.getStringExtra(DRAMA), DPDrama::class.java) ?: return finish()
        mViewModel.mDrama = drama
        mDataBinding.tvShortPlayName.text = drama.title
        mDataBinding.tvShortPlayDescribe.text = drama.desc
        mDataBinding.clWallet.setOnClickListener(this)
        mDataBinding.clBox.setOnClickListener(this)
        mDataBinding.tvShortPlayWhichEpisode.setOnClickListener(this)
        // Runs only after mDrama is set.
        mViewModel.initView()
        // The server's unlock count and last episode decide where playback starts.
        mViewModel.shortPlayInfo(drama.id.toInt())
    }

    override fun clickView(v: View) {
        when (v.id) {
            // The wallet label reads "领取" only when no countdown runs.
            R.id.clWallet -> if (mDataBinding.tvGetWallet.text == "领取") mViewModel.showGoldPopupView()
            R.id.clBox -> mViewModel.showBoxInfoPopupView()
            R.id.tvShortPlayWhichEpisode -> mViewModel.showEpisodesBottomPopup()
        }
    }

    override fun onPause() {
        super.onPause()
        // Records the episode last played, so the history and the next visit resume there.
        mViewModel.recordShortPlay()
    }

    companion object {
        private const val DRAMA = "drama"

        @JvmStatic
        fun startShortPlayDetailActivity(context: Context, drama: DPDrama) {
            // Pairs with the Gson parsing in onCreate. Both sides must use the DRAMA key.
            context.startActivity(Intent(context, ShortPlayDetailActivity::class.java).putExtra(DRAMA, Gson().toJson(drama)))
        }
    }
}
