package com.alratec.zjhj.short_video.api.bean;

import com.alratec.zjhj.util.base.BaseResponse;

public class GoldBaseResponse extends BaseResponse {
    /**
     * May be null. ShortVideoViewModel ignores a reply without data.
     */
    private ShowGoldBean data;

    public ShowGoldBean getData() {
        return data;
    }

    /** golden: the gold of this reward; amount: next withdrawal (yuan); limit_golden: gold still missing for it. */
    public static class ShowGoldBean {
        private int golden;
        private String amount;
        private int limit_golden;

        public int getGolden() {
            return golden;
        }

        public String getAmount() {
            return amount;
        }

        public int getLimit_golden() {
            return limit_golden;
        }
    }
}
