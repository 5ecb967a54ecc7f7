package com.alratec.zjhj.short_play.mvvm.viewmodel

import com.alratec.zjhj.databinding.FragmentShortPlayBinding
import com.alratec.zjhj.pangle_play.MediaInitHelper
import com.alratec.zjhj.short_play.adapter.ShortPlayAdapter
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayCallBack
import com.alratec.zjhj.short_play.mvvm.model.ShortPlayModel
import com.alratec.zjhj.short_play.ui.ShortPlayDetailActivity
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.util.setGridRecyclerView
import com.alratec.zjhj.util.setVisible
import com.bytedance.sdk.dp.DPDrama

/** Drama home: catalog pages of 21 from the drama SDK; a tap looks the drama up and opens it. */
class ShortPlayViewModel : BaseViewModel<FragmentShortPlayBinding>(), IShortPlayCallBack {
    private val mModel = ShortPlayModel(this)
    private lateinit var mAdapter: ShortPlayAdapter
    private var mPage = 0

    fun initViewModel() {
        MediaInitHelper.init()
        // A recreated view starts from the first page again.
        mPage = 0
        mAdapter = ShortPlayAdapter(mContext)
        // A tap does not open the drama directly. It is first looked up by id, then getDPDrama
        // opens it.
        mAdapter.onItemClick = { mModel.requestDrama(it.id) }
        mDataBinding.rvShortPlay.setGridRecyclerView(mContext, mAdapter, 3)
        requestMore()
    }

    fun requestMore() {
        // Pages are 1-based and mPage counts pages already loaded, so after 2 pages this asks for
        // page 3.
        mModel.requestAllDrama(mPage + 1)
    }

    override fun setShortPlayList(dataList: MutableList<DPDrama>) {
        // mPage advances only when a page is delivered, so after a failed request the next call
        // asks for the same page again.
        mPage++
        mAdapter.setData(mAdapter.dataList + dataList)
        // A short page is the last one.
        mDataBinding.tvMore.setVisible(if (dataList.size < 21) 1 else 0)
    }

    override fun getDPDrama(dpDrama: DPDrama) {
        ShortPlayDetailActivity.startShortPlayDetailActivity(mContext, dpDrama)
    }
}
