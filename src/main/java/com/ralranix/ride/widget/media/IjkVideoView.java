// Stand-in for ijkplayer's IjkVideoView, whose native player cannot be had here: a FrameLayout
// holding a SurfaceView, playing a path or URL with android.media.MediaPlayer.
package com.ralranix.ride.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A FrameLayout holding one full-size SurfaceView whose holder callbacks come to this view. The
 * surface and the MediaPlayer can appear in either order, so whichever comes second attaches the
 * display to the first.
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "IjkVideoView";

    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mMediaPlayer;
    /**
     * mPrepared is set by the prepared callback and mStartWhenPrepared by start(); release clears
     * both, so a new source never inherits the old state.
     */
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path), null);
    }

    /**
     * Opens the video at once; it shows on the surface when that exists, and plays after start().
     */
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // Any previous player is released first, so the view holds at most one MediaPlayer and a
        // second call replaces the video.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mStartWhenPrepared) {
                mp.start();
            }
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "error " + what + "," + extra + ": " + uri);
            // Returns the outer listener's verdict; with no listener set it returns false, and
            // MediaPlayer goes on to its completion handling.
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        try {
            // A null headers map, as passed by setVideoPath, adds no request headers.
            mMediaPlayer.setDataSource(getContext(), uri, headers);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            // Preparation runs asynchronously; the prepared listener above starts playback if
            // start() came first.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "open " + uri + ": " + e.getMessage());
            // On a failure to open, the player is dropped and the listener gets
            // MEDIA_ERROR_UNKNOWN with a null player, so a listener cannot rely on its player
            // argument.
            release();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void start() {
        // Plays now if the player is already prepared; otherwise the flag makes the prepared
        // callback start it. setVideoURI clears the flag through release, so start must come after
        // setVideoURI to take effect.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
        mStartWhenPrepared = true;
    }

    public void stopPlayback() {
        release();
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player keeps its state without a display, and surfaceCreated attaches the next
        // surface.
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }
}
