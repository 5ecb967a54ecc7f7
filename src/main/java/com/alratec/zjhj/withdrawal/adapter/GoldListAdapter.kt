/*
 * Shows withdrawable gold amounts in a RecyclerView, with each row's remaining count shown as
 * "剩N次". Each bean's isSelect flag picks the look: orange stroke and selected tag when true, gray
 * stroke and unselected tag when false. A tap sends the bean and its current position to
 * iGoldListCallBack. This class never changes isSelect itself, so the callback's owner must update
 * the flags and notify the adapter before the colors change.
 */
package com.alratec.zjhj.withdrawal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alratec.zjhj.R
import com.alratec.zjhj.util.setContentColor
import com.alratec.zjhj.util.base.BaseRecyclerViewAdapter
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalListResponse.WithdrawalListBean.GoldenListBean

/**
 * description:金币列表适配器
 */
class GoldListAdapter(context: Context) :
    BaseRecyclerViewAdapter<GoldenListBean, GoldListAdapter.ViewHolder>(
        context
    ) {

    /**
     * While null, taps on items do nothing.
     */
    var iGoldListCallBack: IGoldListCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.withdrawal_item_gold_list,
            parent,
            false
        )
        val viewHolder = ViewHolder(view)
        // The listener is set once per holder, so it reads the position at tap time instead of
        // capturing the first position bound.
        viewHolder.itemView.setOnClickListener {
            // This can be NO_POSITION (-1) after the item is removed; such a tap is ignored.
            val index = viewHolder.absoluteAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener

            iGoldListCallBack?.selectItem(
                dataList[index],
                index
            )
        }
        return viewHolder
    }

    /**
     * Both branches set every styled view, because recycled holders would otherwise keep the
     * previous item's selected or unselected look.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList[position]
        holder.tvWithdrawMoney.text = bean.amount
        holder.tvTagDesc?.text = "剩${bean.remain_times}次"
        if (bean.isSelect) {
            holder.tvWithdrawMoney.setContentColor(R.color.color_5c00)
            holder.tvWithdrawMoneyUnit.setContentColor(R.color.color_5c00)
            holder.goldenBg.background = mContext.getDrawable(R.drawable.shape_circle_stroke_orange_8dp_bg)
            holder.tvTagDesc.setContentColor(R.color.white)
            holder.ivTagDescBg.setImageResource(R.mipmap.ic_tag_select)
        } else {
            holder.tvWithdrawMoney.setContentColor(R.color.color_333)
            holder.tvWithdrawMoneyUnit.setContentColor(R.color.color_333)
            holder.goldenBg.background = mContext.getDrawable(R.drawable.shape_circle_stroke_gray_8dp_bg)
            holder.tvTagDesc.setContentColor(R.color.color_666)
            holder.ivTagDescBg.setImageResource(R.mipmap.ic_tag_unselect)
        }
    }

    /**
     * Looks up the item's views once, when the holder is created, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvWithdrawMoney: TextView = itemView.findViewById(R.id.withdrawMoney)
        var tvWithdrawMoneyUnit: TextView = itemView.findViewById(R.id.withdrawMoneyUnit)
        var tvTagDesc: TextView = itemView.findViewById(R.id.withdrawTagDesc)
        var goldenBg: RelativeLayout = itemView.findViewById(R.id.goldenBg)
        var ivTagDescBg: ImageView = itemView.findViewById(R.id.ivTagDescBg)
    }

    /**
     * Implemented by the screen that reacts to a chosen amount; position is the item's adapter
     * index at tap time.
     */
    interface IGoldListCallBack {
        fun selectItem(bean: GoldenListBean, position: Int)
    }

}
