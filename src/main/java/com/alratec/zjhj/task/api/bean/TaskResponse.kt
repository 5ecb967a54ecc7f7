/*
 * Task list reply: the tasks and an amount text. Each task carries its name, reward, claim limit
 * and received count, so one reply is enough to draw the whole task list.
 */
package com.alratec.zjhj.task.api.bean

import com.alratec.zjhj.util.base.BaseResponse

class TaskResponse : BaseResponse() {
    var data: TaskBean? = null

    class TaskBean {
        var task_lists: MutableList<TaskListsBean> = mutableListOf()
        var amount: String? = null

        /** type 1 = ad task; status 0 go / 1 claim / 2 done; limit_time = cooldown seconds left. */
        class TaskListsBean {
            var id: Int = 0
            var type: Int = 0
            var status: Int = 0
            var task_name: String = ""
            var rewad: Int = 0
            var limit_count: Int = 0
            var recieve_counts: Int = 0
            var limit_time: Long = 0
        }
    }
}
