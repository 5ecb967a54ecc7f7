/*
 * Shows the user's withdrawal records in a vertical list. The records are requested once when
 * initView runs, and the model's success callback fills the adapter.
 */
package com.alratec.zjhj.withdrawal.mvvm.viewmodel

import com.alratec.zjhj.databinding.ActivityWithdrawalRecordBinding
import com.alratec.zjhj.util.setVerticalLinearRecyclerView
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.withdrawal.adapter.WithdrawalRecordAdapter
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalRecordResponse
import com.alratec.zjhj.withdrawal.mvvm.model.WithdrawalRecordModel

class WithdrawalRecordViewModel:BaseViewModel<ActivityWithdrawalRecordBinding>() {
    private val mModel = WithdrawalRecordModel(this)

    private lateinit var mWithdrawalRecordAdapter: WithdrawalRecordAdapter

    /**
     * The adapter is created before the request starts because success writes into it.
     */
    fun initView(){
        mWithdrawalRecordAdapter = WithdrawalRecordAdapter(getMContext())
        mDataBinding.rvWithdrawRecord.setVerticalLinearRecyclerView(getMContext(),mWithdrawalRecordAdapter)
        mModel.withdrawRecord()
    }

    override fun success(json: BaseResponse) {
        super.success(json)
        if(json.responseName == "withdrawRecord"){
            val response = json as WithdrawalRecordResponse
            // A response with null data leaves the list as it was.
            response.data?.let {
                mWithdrawalRecordAdapter.setData(it)
            }
        }
    }
}
