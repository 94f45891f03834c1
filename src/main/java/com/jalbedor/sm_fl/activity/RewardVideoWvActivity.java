/*
 * Plays reward.mp4 from the app's private files directory and returns RESULT_OK. It credits coins
 * through HelpUtils.AddUserCoin only when playback reaches its end.
 */
package com.jalbedor.sm_fl.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbedor.sm_fl.utils.HelpUtils;

/**
 * 播放已下载的本地激励视频 reward.mp4，播完后通知页面发放奖励
 */
public class RewardVideoWvActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getFilesDir().getAbsolutePath() + "/reward.mp4");
        // Leaving before the end never reaches this listener, so the caller gets the default
        // RESULT_CANCELED and no coins are added.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                HelpUtils.AddUserCoin();
                setResult(RESULT_OK);
                finish();
            }
        });
        videoView.start();
    }
}
