/*
 * Reply of the daily Alipay task: a list of days, each with a claim status, and whether the task
 * is shown at all.
 */
package com.alratec.zjhj.task.api.bean;

import com.alratec.zjhj.util.base.BaseResponse;

import java.util.List;

public class AlipayTaskResponse extends BaseResponse {
    public AlipayTaskBean data;

    public static class AlipayTaskBean {
        public List<ListBean> list;
        private boolean is_show;

        public boolean is_show() {
            return is_show;
        }

        /** status 0 claimed, 1 claimable today, 2 to come */
        public static class ListBean {
            public int day;
            public int status;
        }
    }
}
