/*
 * Drives the short play history screen: initViewModel asks ShortPlayHistoryModel for the history.
 * Because this view model is itself the model's IShortPlayCallBack, the results come back into
 * success and getDPDrama. The response is split into three sections: today, yesterday and earlier.
 * Each section fills its own RecyclerView, or calls setVisible(1) on its group when its list is
 * null or empty. Tapping an entry asks the model to look the drama up by id, and a found drama
 * opens ShortPlayDetailActivity. success uses mDataBinding and mContext, so both must be set by
 * the time the response arrives.
 */
package com.alratec.zjhj.short_play.mvvm.viewmodel

import com.bytedance.sdk.dp.DPDrama
import com.alratec.zjhj.databinding.ActivityShortPlayHistoryBinding
import com.alratec.zjhj.short_play.adapter.VideoHistoryAdapter
import com.alratec.zjhj.short_play.api.bean.ShortPlayHistoryResponse
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayCallBack
import com.alratec.zjhj.short_play.mvvm.model.ShortPlayHistoryModel
import com.alratec.zjhj.short_play.ui.ShortPlayDetailActivity
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.util.setVerticalLinearRecyclerView
import com.alratec.zjhj.util.setVisible

class ShortPlayHistoryViewModel : BaseViewModel<ActivityShortPlayHistoryBinding>(),
    IShortPlayCallBack {

    /**
     * Created with this view model as its callback, so every model result is delivered back to the
     * overrides below.
     */
    private val mModel = ShortPlayHistoryModel(this)

    /**
     * Starts the only request this view model makes on its own; nothing is shown until its
     * response reaches success.
     */
    fun initViewModel() {
        mModel.getShortPlayHistoryList()
    }

    override fun success(json: BaseResponse) {
        super.success(json)
        // Dispatches on the name the model stamped on the response; a response with any other name
        // is handled only by the base class call above.
        when (json.responseName) {
            "getShortPlayHistoryList" -> {
                val historyList = (json as ShortPlayHistoryResponse).data
                // A null data field leaves all three sections untouched.
                if (historyList != null) {
                    if (historyList.today_list.isNullOrEmpty()) {
                        mDataBinding.group1.setVisible(1)
                    } else {
                        // Each section gets its own adapter, so the three lists are filled
                        // independently; the adapter is attached to its RecyclerView before
                        // setData is called.
                        val historyAdapter = VideoHistoryAdapter(mContext)
                        historyAdapter.setIVideoHistoryCallBack(object :
                            VideoHistoryAdapter.IVideoHistoryCallBack {
                            // The adapter supplies an Int id, which is widened to Long for the SDK
                            // lookup. The result returns through getDPDrama, or through failure on
                            // an SDK error.
                            override fun startShortPlayDetailActivity(id: Int) {
                                mModel.requestDrama(id.toLong())
                            }
                        })
                        historyList.today_list.let { mDataBinding.rvHistory1.setVerticalLinearRecyclerView(mContext, historyAdapter) }
                        historyList.today_list.let { historyAdapter.setData(it) }
                    }

                    // Same handling as the today section, using rvHistory2 and group2.
                    if (historyList.yesterday_list.isNullOrEmpty()) {
                        mDataBinding.group2.setVisible(1)
                    } else {
                        val historyAdapter = VideoHistoryAdapter(mContext)
                        historyAdapter.setIVideoHistoryCallBack(object :
                            VideoHistoryAdapter.IVideoHistoryCallBack {
                            override fun startShortPlayDetailActivity(id: Int) {
                                mModel.requestDrama(id.toLong())
                            }
                        })
                        historyList.yesterday_list.let { mDataBinding.rvHistory2.setVerticalLinearRecyclerView(mContext, historyAdapter) }
                        historyList.yesterday_list.let { historyAdapter.setData(it) }
                    }

                    // Same handling again, using rvHistory3 and group3.
                    if (historyList.earlier_list.isNullOrEmpty()) {
                        mDataBinding.group3.setVisible(1)
                    } else {
                        val historyAdapter = VideoHistoryAdapter(mContext)
                        historyAdapter.setIVideoHistoryCallBack(object :
                            VideoHistoryAdapter.IVideoHistoryCallBack {
                            override fun startShortPlayDetailActivity(id: Int) {
                                mModel.requestDrama(id.toLong())
                            }
                        })
                        historyList.earlier_list.let { mDataBinding.rvHistory3.setVerticalLinearRecyclerView(mContext, historyAdapter) }
                        historyList.earlier_list.let { historyAdapter.setData(it) }
                    }
                }
            }
        }
    }

    override fun setShortPlayList(dataList: MutableList<DPDrama>) {

    }

    /**
     * Called by the model only after a lookup returns a non-null drama; it opens the detail screen
     * with that drama.
     */
    override fun getDPDrama(dpDrama: DPDrama) {
        ShortPlayDetailActivity.startShortPlayDetailActivity(mContext, dpDrama)
    }

}
