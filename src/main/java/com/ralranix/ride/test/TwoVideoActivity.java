/*
 * Plays two videos in one screen for comparison. intentTo packs two paths and two titles into the
 * intent, onCreate shows the titles and starts each path in its own IjkVideoView through play, and
 * onStop releases both players. An error from either player shows its code in the one shared toast
 * text, which then stays visible.
 */
package com.ralranix.ride.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.lexingcar.databinding.ActivityTwoVideoBinding;
import com.ralranix.ride.util.XLogUtil;
import com.ralranix.ride.widget.media.IjkVideoView;

/**
 * 两个视频对比播放（源文件与 EIS 防抖文件）
 */
public class TwoVideoActivity extends AppCompatActivity {
    final String TAG = "TwoVideoActivity";

    private ActivityTwoVideoBinding binding;

    /**
     * header: 本地文件播放，不需要鉴权头
     */
    public static void intentTo(Context context, String videoPath, String videoTitle, String header,
                                String videoPath2, String videoTitle2) {
        // These extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, TwoVideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("videoPath2", videoPath2);
        intent.putExtra("videoTitle2", videoTitle2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTwoVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String videoTitle = getIntent().getStringExtra("videoTitle");
        // The toolbar and the first label both take the first title.
        binding.toolbar.setTitle(videoTitle);
        binding.tvName1.setText(videoTitle);
        binding.tvName2.setText(getIntent().getStringExtra("videoTitle2"));
        play(binding.videoView, getIntent().getStringExtra("videoPath"));
        play(binding.videoView2, getIntent().getStringExtra("videoPath2"));
    }

    /**
     * The error listener is set before the path is opened, because IjkVideoView reports a failure
     * to open at once, inside setVideoPath, and it has to reach the toast.
     */
    private void play(IjkVideoView videoView, String videoPath) {
        XLogUtil.d(TAG, "play:" + videoPath);
        videoView.setOnErrorListener((mp, what, extra) -> {
            binding.toastTextView.setText("play error: " + what);
            binding.toastTextView.setVisibility(View.VISIBLE);
            // Returning true marks the error as handled, which MediaPlayer takes as a reason not
            // to go on to its completion callback.
            return true;
        });
        videoView.setVideoPath(videoPath);
        // Called before preparation finishes, this only records the request; playback begins when
        // the player reports that it is prepared.
        videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping releases both players, and nothing reopens them on return, since play runs only
        // from onCreate.
        binding.videoView.stopPlayback();
        binding.videoView2.stopPlayback();
    }
}
