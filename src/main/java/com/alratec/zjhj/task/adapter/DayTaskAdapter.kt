/*
 * Binds day entries into a daily-task list, showing a day label, a reward number and a claim state
 * on each row. The adapter only displays rows: no click listener is set on them, and the callback
 * property is held for callers to set.
 */
package com.alratec.zjhj.task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alratec.zjhj.R
import com.alratec.zjhj.task.api.bean.AlipayTaskResponse
import com.alratec.zjhj.util.base.BaseRecyclerViewAdapter
import com.alratec.zjhj.util.setVisible

class DayTaskAdapter(context: Context) :
    BaseRecyclerViewAdapter<AlipayTaskResponse.AlipayTaskBean.ListBean, DayTaskAdapter.ViewHolder>(
        context
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.task_item_daily_task, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val taskListsBean = dataList[position]
        holder.tvDay.text = "第" + taskListsBean.day + "天"
        // Day 7 shows a fixed "30" rather than its day number; every other day shows its own
        // number, so day 3 shows "3".
        if (taskListsBean.day == 7){
            holder.tvMoneyNum.text = "30"
        }else {
            holder.tvMoneyNum.text = taskListsBean.day.toString()
        }
        if (taskListsBean.status == 0){
            holder.clGet.setVisible(0)
            holder.ivGet.setImageResource(R.mipmap.get_icon1)
        }

        // Statuses 0 and 1 both set clGet with code 0 and differ only in the icon, while 2 and 3
        // set it with code 1. For any other status, the views keep whatever an earlier bind left
        // on a recycled holder.
        when (taskListsBean.status) {
            1 -> {
                holder.clGet.setVisible(0)
                holder.ivGet.setImageResource(R.mipmap.get_icon2)
            }
            2 -> {
                holder.clGet.setVisible(1)
            }
            3 -> {
                holder.clGet.setVisible(1)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDay: TextView = itemView.findViewById(R.id.tvDay)
        var tvMoneyNum: TextView = itemView.findViewById(R.id.tvMoneyNum)
        var ivGet: ImageView = itemView.findViewById(R.id.ivGet)
        var clGet: ConstraintLayout = itemView.findViewById(R.id.clGet)
        var clDailyTask: ConstraintLayout = itemView.findViewById(R.id.clDailyTask)
    }

    var iDayTaskCallBack: IDayTaskCallBack? = null

    /**
     * 任务执行的回调函数
     */
    interface IDayTaskCallBack {
        fun getReward()
    }
}
