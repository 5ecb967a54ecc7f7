/*
 * Holds the review switches of the channel-switch answer. With no setters or constructor, unset
 * fields stay null or 0.
 */
package com.talrevo.base.mode;

/** The channel-switch answer (decoded from Base64). */
public class YLuckRelevantEntry {
    private ChannelSwitchReview channelSwitchReview;

    public ChannelSwitchReview getChannelSwitchReview() { return channelSwitchReview; }

    public static class ChannelSwitchReview {
        private int realName, protocolStatus, applyAuth;

        public int getRealName() { return realName; }

        public int getProtocolStatus() { return protocolStatus; }

        public int getApplyAuth() { return applyAuth; }
    }
}
