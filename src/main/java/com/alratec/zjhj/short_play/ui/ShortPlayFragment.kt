/*
 * The binding is inflated in onCreateView. onViewCreated then wires clicks and starts the view
 * model, which writes into the binding and loads the first catalog page, so it must run after
 * inflation.
 */
package com.alratec.zjhj.short_play.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.FragmentShortPlayBinding
import com.alratec.zjhj.short_play.mvvm.viewmodel.ShortPlayViewModel
import com.alratec.zjhj.util.base.BaseMvvmFragment

/** Tab 0: the drama catalog, a "more" entry for the next page and the watch-history entry. */
class ShortPlayFragment : BaseMvvmFragment<FragmentShortPlayBinding, ShortPlayViewModel>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDataBinding(R.layout.fragment_short_play, inflater, container)
        initDataBindingViewModel(ShortPlayViewModel::class.java)
        return mDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDataBinding.tvHistory.setOnClickListener(this)
        mDataBinding.tvMore.setOnClickListener(this)
        // Runs again whenever the view is recreated, restarting the catalog from page one.
        mViewModel.initViewModel()
    }

    override fun clickView(v: View) {
        when (v.id) {
            R.id.tvHistory -> ShortPlayHistoryActivity.startActivity(requireActivity())
            // Each tap asks for the page after the last one loaded.
            R.id.tvMore -> mViewModel.requestMore()
        }
    }
}
