/*
 * Request body naming a task id plus the signature string st.
 */
package com.alratec.zjhj.task.api.bean

class GetTaskRequest {
    var task_id: Int = 0
    var st: String = ""
}
