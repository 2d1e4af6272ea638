/*
 * Plays one video from a URL or local path, with optional HTTP request headers. intentTo carries
 * the path, the title and a header text; onCreate turns the text into a map with headers() and
 * gives both to IjkVideoView, and onStop releases the player. An empty path closes the screen at
 * once.
 */
package com.ralranix.ride.test;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.lexingcar.databinding.ActivityOneVideoBinding;
import com.ralranix.ride.util.XLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放一个视频（设备文件的 url 或本地路径），header 为设备下载鉴权头，可为空
 */
public class VideoActivity extends AppCompatActivity {
    final String TAG = "VideoActivity";

    private ActivityOneVideoBinding binding;

    public static void intentTo(Context context, String videoPath, String videoTitle, String header) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("header", header);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOneVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String videoPath = getIntent().getStringExtra("videoPath");
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String header = getIntent().getStringExtra("header");
        XLogUtil.d(TAG, "play:" + videoPath + ",header:" + header);
        binding.toolbar.setTitle(videoTitle);
        binding.tvName1.setText(videoTitle);
        // Uri.parse throws on null, so a null or empty path finishes the screen instead of opening
        // anything.
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            binding.toastTextView.setText("play error: " + what);
            binding.toastTextView.setVisibility(View.VISIBLE);
            return true;
        });
        // The header map goes with the URI to MediaPlayer.setDataSource; an empty map adds no
        // headers.
        binding.videoView.setVideoURI(Uri.parse(videoPath), headers(header));
        binding.videoView.start();
    }

    /**
     * "Name: value" lines of the header text
     */
    private static Map<String, String> headers(String header) {
        // Splits on LF or CRLF and cuts each line at its first colon, so a value may itself hold
        // colons: "X-Token: a:b" gives key "X-Token" and value "a:b". Lines with no colon, or with
        // the colon first (an empty name), are skipped, and a repeated name keeps its last value.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(header)) {
            for (String line : header.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        return headers;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This releases the player, and it is not reopened on return, since the video is opened
        // only in onCreate.
        binding.videoView.stopPlayback();
    }
}
