/*
 * Lists past withdrawals, with each row showing the stage tag, order time, amount and a status
 * badge. Rows are bound from dataList by position. A successful payment gets the complete badge
 * and hides the error message and divider. A failed payment gets the error badge and shows the
 * server's result message below a divider.
 */
package com.alratec.zjhj.withdrawal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alratec.zjhj.R
import com.alratec.zjhj.util.DateUtils
import com.alratec.zjhj.util.base.BaseRecyclerViewAdapter
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalRecordResponse.WithdrawalRecordBean

/**
 * Rows are not clickable; this adapter only displays records.
 */
class WithdrawalRecordAdapter(context: Context) : BaseRecyclerViewAdapter<WithdrawalRecordBean,WithdrawalRecordAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.withdrawal_item_withdrawal_record,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = dataList[position]
        //标题
        holder.withdraw_record_title.text = record.stage_tag
        //时间
        val time = record.order_time*1000
        val szTime = DateUtils.dateLongToString(time)
        holder.withdraw_record_time.text = szTime
        // 金额
        holder.withdraw_record_amount.text = record.amount
        //status: "success_payment" 提现成功, "fail_payment" 提现失败
        val status = record.status
        // Success hides the tips and divider that a recycled failed row may have left visible.
        if (status == "success_payment") {
            holder.withdraw_record_status.background = mContext.getDrawable(R.drawable.withdraw_record_complete)
            holder.withdraw_record_status.text = "提现成功"
            holder.split_line.visibility = View.GONE
            holder.withdraw_record_tips.visibility = View.GONE
        } else if (status == "fail_payment") {
            holder.withdraw_record_status.background = mContext.getDrawable(R.drawable.withdraw_record_error)
            holder.withdraw_record_status.text = "提现失败"
            // The failure reason comes straight from the server record.
            holder.withdraw_record_tips.text = record.result_msg
            holder.split_line.visibility = View.VISIBLE
            holder.withdraw_record_tips.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the row's views, found once when the holder is created.
     */
    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        //标题
        var withdraw_record_title : TextView= itemView.findViewById(R.id.withdraw_record_title)
        // 时间
        var withdraw_record_time : TextView = itemView.findViewById(R.id.withdraw_record_time)
        // 金额
        var withdraw_record_amount : TextView = itemView.findViewById(R.id.withdraw_record_amount)
        //提现状态
        var withdraw_record_status : TextView = itemView.findViewById(R.id.withdraw_record_status)
        //错误消息
        var withdraw_record_tips : TextView = itemView.findViewById(R.id.withdraw_record_tips)
        //分割线
        var split_line : ImageView = itemView.findViewById(R.id.split_line)
    }
}
