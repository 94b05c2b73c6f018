/*
 * Event carrying the new video mute state; isMute() is true when muted.
 */
package com.example.cyymall.ui.event;

/**
 * 视频静音状态变化
 */
public class VideoRefreshEvent implements CyyBaseEvent {
    private final boolean mute;

    public VideoRefreshEvent(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
