/*
 * Extends the standard JZ video player so that it posts a VideoRefreshEvent to the default
 * EventBus at four playback points: with true after preparation, after playback returns to this
 * player and after completion, and with false on entering window fullscreen. Each override runs
 * the parent's behavior first, so subscribers hear of a change only after it has taken effect.
 */
package com.example.cyymall.ui.activity.message.play;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

import com.example.cyymall.ui.event.VideoRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class JzvdStdVolumeAfterFullscreen extends JZVideoPlayerStandard {
    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        VideoRefreshEvent videoRefreshEvent = new VideoRefreshEvent(true);
        EventBus.getDefault().post(videoRefreshEvent);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        VideoRefreshEvent videoRefreshEvent = new VideoRefreshEvent(false);
        EventBus.getDefault().post(videoRefreshEvent);

    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        VideoRefreshEvent videoRefreshEvent = new VideoRefreshEvent(true);
        EventBus.getDefault().post(videoRefreshEvent);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();

        VideoRefreshEvent videoRefreshEvent = new VideoRefreshEvent(true);
        EventBus.getDefault().post(videoRefreshEvent);
        // Restarting playback right after completion makes the video loop, and the true event
        // above is sent before each restart.
        startVideo();
    }
}
