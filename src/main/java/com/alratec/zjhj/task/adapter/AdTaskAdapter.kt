package com.alratec.zjhj.task.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.RewardAd
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.execute_task
import com.alratec.zjhj.login.event.PageSwitchEvent
import com.alratec.zjhj.task.api.bean.TaskResponse
import com.alratec.zjhj.task.event.BoxTaskEvent
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.RxTimer
import com.alratec.zjhj.util.base.BaseRecyclerViewAdapter
import com.alratec.zjhj.util.setVisible

class AdTaskAdapter(context: Context) :
    BaseRecyclerViewAdapter<TaskResponse.TaskBean.TaskListsBean, AdTaskAdapter.ViewHolder>(context) {

    private val mCountdownTimers: MutableMap<Int, RxTimer> = mutableMapOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.task_item_task_list, parent, false)
        val vh = ViewHolder(inflate)
        vh.but_task_video.setOnClickListener {
            // The position is read at click time so a recycled holder acts on the row it currently
            // shows; a row being removed (NO_POSITION) ignores the tap.
            if (vh.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val taskListsBean = dataList[vh.bindingAdapterPosition]
            val activity = mContext as Activity
            if(taskListsBean.type==1){
                RewardAd.showRewardVideo108Ad(
                    activity,RewardAd.getRewardAdCallListener("108") {
                        // The status is read when the ad reward callback fires, not when the click
                        // happened. Only a status of 1 reports the task through doTask.
                        if (taskListsBean.status==1){
                            iAdTaskCallBack?.run {
                                doTask(taskListsBean)
                            }
                        }
                    }
                )

            }else{
                when (taskListsBean.status) {
                    0 -> {
                        // Task names containing "短剧" switch to page 0. Any other name goes to the
                        // box task, matching the "去看剧"/"开宝箱" labels set in bind.
                        if (taskListsBean.task_name.indexOf("短剧") != -1) {
                            EveBusUtil.eventBusPost(PageSwitchEvent(0))
                        } else {
                            EveBusUtil.eventBusPost(BoxTaskEvent())
                        }
                    }
                    1 -> {
                        iAdTaskCallBack?.run {
                            doTask(taskListsBean)
                        }
                    }
                }
            }

            // The event is tracked on every click, whatever the type or status, including when
            // nothing else happens.
            TDTracker.trackerEvent(execute_task(taskListsBean.task_name))
        }
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val taskListsBean = dataList[position]
        holder.tvTitle.text = taskListsBean.task_name
        holder.tvGold.text = "+" + taskListsBean.rewad
        holder.pbProgress.max = taskListsBean.limit_count
        holder.pbProgress.progress = taskListsBean.recieve_counts
        holder.tvProgress.text =
            taskListsBean.recieve_counts.toString() + "/" + taskListsBean.limit_count
        // While fewer rewards have been received than the limit, the button starts enabled. A
        // positive limit_time disables it until the countdown ends.
        if (taskListsBean.recieve_counts < taskListsBean.limit_count) {
            setTaskBtn(holder, "领金币", true,taskListsBean)
            if (taskListsBean.limit_time > 0){
                setTaskBtn(holder, "领金币", false,taskListsBean)
                val taskListsId = taskListsBean.id
                // A task id stays in the map while its countdown runs, so rebinding the same row
                // (scrolling, refresh) does not start a second timer for it.
                if (!mCountdownTimers.containsKey(taskListsId)) {
                    startAdCountdownTime(holder, taskListsBean)
                }
            }

         } else {
            setTaskBtn(holder, "明天再来", false,taskListsBean)
        }
        // This status block runs after the progress and countdown logic and overrides its button
        // state, so status takes precedence over the counts.
        if(taskListsBean.type==1){
            when(taskListsBean.status){
                1->{
                    setTaskBtn(holder, "领金币", true,taskListsBean)
                }
                2->{//已结束
                    setTaskBtn(holder,"明天再来",false,taskListsBean)
                }
            }
        }else{
            when(taskListsBean.status){
                0->{//前往完成
                    if (taskListsBean.task_name.indexOf("短剧") != -1) {
                        setTaskBtn(holder, "去看剧", true,taskListsBean)
                    } else {
                        setTaskBtn(holder, "开宝箱", true,taskListsBean)
                    }
                }
                1->{//领取金币
                    setTaskBtn(holder, "领金币", true,taskListsBean)
                }
                2->{//已结束
                    setTaskBtn(holder,"明天再来",false,taskListsBean)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvGold: TextView = itemView.findViewById(R.id.tvGold)
        var tvProgress: TextView = itemView.findViewById(R.id.tvProgress)
        var pbProgress: ProgressBar = itemView.findViewById(R.id.pbProgress)
        var but_task_video: LinearLayout = itemView.findViewById(R.id.but_task_video)
        var but_task_video_title: TextView = itemView.findViewById(R.id.but_task_video_title)
        var but_task_video_iv: ImageView = itemView.findViewById(R.id.but_task_video_iv)
    }

    private fun setTaskBtn(
        holder: ViewHolder,
        text: String,
        isEnabled: Boolean,
        bean: TaskResponse.TaskBean.TaskListsBean
    ) {
        // The button text selects the background, so label strings and styling must change
        // together.
        if (text == "明天再来") {
            holder.but_task_video.setBackgroundResource(R.drawable.shape_gray_30dp_bg)
        } else if (text == "领金币") {
            // For type 1 with no cooldown left, the icon is shown with 0. In every other case it
            // is set with 1.
            if (bean.type == 1 && bean.limit_time <= 0){
                holder.but_task_video_iv.setVisible(0)
            }else{
                holder.but_task_video_iv.setVisible(1)
            }
            holder.but_task_video.setBackgroundResource(R.drawable.app_gradient_bg_red_radius_30dp)
        } else {
            holder.but_task_video.setBackgroundResource(R.drawable.app_gradient_bg_orange_radius)
        }
        holder.but_task_video.isEnabled = isEnabled
        holder.but_task_video_title.text = text
    }

    private fun startAdCountdownTime(
        holder: ViewHolder,
        bean: TaskResponse.TaskBean.TaskListsBean
    ) {
        // Ticks every 1000 ms for limit_time ticks. The tick callback overwrites the button title
        // with the remaining seconds while the holder still shows this task, so the "领金币" label
        // set by bind only returns when the finish callback runs.
        RxTimer().also { mCountdownTimers[bean.id] = it }.intervalTotal(1000L, bean.limit_time, {
            if (dataList.getOrNull(holder.bindingAdapterPosition)?.id == bean.id)
                holder.but_task_video_title.text = "$it" + "S后再试"
        }, {
            // Zeroing limit_time keeps a later rebind from disabling the button and restarting the
            // countdown. Removing the id allows a new countdown if the server sends a fresh
            // limit_time. The task's row is bound again, wherever a holder shows it now.
            bean.limit_time = 0
            mCountdownTimers.remove(bean.id)
            dataList.forEachIndexed { i, b -> if (b.id == bean.id) { b.limit_time = 0; notifyItemChanged(i) } }
        })
    }

    /** Ends the running countdowns when the page goes. */
    fun cancelTimers() = mCountdownTimers.values.forEach { it.cancel() }

    var iAdTaskCallBack: IAdTaskCallBack? = null

    /**
     * 任务执行的回调函数
     */
    interface IAdTaskCallBack {
        /**
         * Receives the whole task bean.
         */
        fun doTask(bean: TaskResponse.TaskBean.TaskListsBean)
    }
}
