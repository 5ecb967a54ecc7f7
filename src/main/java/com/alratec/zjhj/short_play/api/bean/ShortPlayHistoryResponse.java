/*
 * Maps the watch-history reply: entries split into today, yesterday and earlier lists, each naming
 * a drama, its episode count, the episode reached and a time.
 */
package com.alratec.zjhj.short_play.api.bean;

import com.alratec.zjhj.util.base.BaseResponse;

import java.util.List;

public class ShortPlayHistoryResponse extends BaseResponse {
    public HistoryListBean data;

    public static class HistoryListBean {
        public List<HistoryBean> today_list;
        public List<HistoryBean> yesterday_list;
        public List<HistoryBean> earlier_list;
    }

    public static class HistoryBean {
        public int drama_id;
        public String title;
        public String cover_image;
        public int total;
        public int index;
        /** seconds */
        public long time;
    }
}
