/*
 * Streams a virtual display as H.264 video over UDP and hosts a presentation window on that
 * display. `init` sets the window to 1280x900 at 320 dpi. It then has `configureMedia` build an
 * AVC encoder whose input surface becomes the target of the virtual display made by
 * `CreateDisPlay`. `ShowActivity` shows a `DifferentDislay` on that display and, once the UDP link
 * can stream, starts a `CaptureThread`. That thread keeps draining the encoder in
 * `recordVirtualDisplay`, joining the cached SPS/PPS buffer to each key frame before sending it.
 * `uninit` tears all of this down and clears the shared instance, while the remaining methods grab
 * or shrink bitmaps for preview.
 */
package com.jaltato.lexingcar.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.services.help.Tip;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.net.NetControl;
import com.jaltato.lexingcar.views.DifferentDislay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class DisplayControl implements DisplayManager.DisplayListener {

    public static final String TAG = "display";

    /**
     * Lazily created by `getIntance` and set back to null by `uninit`, so the next `getIntance`
     * after teardown returns a fresh object that needs `init` again.
     */
    public static DisplayControl intance;

    public DifferentDislay mDifferentDislay;
    public String DisplayName = "VirtualDisplay_HB";
    public DisplayManager mDisplayManager;
    /**
     * These three defaults are replaced in `init` before the encoder and virtual display are sized
     * from them.
     */
    public int windowWidth = 200;
    public int windowHeight = 400;
    public int densityDip = 480;
    public VirtualDisplay mVirtualDisplay;

    public static final int CapType = 0;
    public ImageReader mMyImageReader;
    public Tip endTip;

    public MediaCodec mMediaCodec;
    public Surface mSurface;
    public CaptureThread mCaptureThread;
    public MediaCodec.BufferInfo mBufferInfo;
    public ByteBuffer encodedData;
    /**
     * Loop flag for `CaptureThread`: `startCaptureThread` sets it true before starting the thread,
     * and `stopCaptureThread` clears it so the loop ends after the current pass.
     */
    public AtomicBoolean mIsRunnig = new AtomicBoolean(false);
    /**
     * Starts empty, so a key frame that arrives before any config buffer is sent with nothing
     * prepended.
     */
    public byte[] mPpsSps = new byte[0];


    public static DisplayControl getIntance() {
        if(intance == null) {
            intance = new DisplayControl();
        }
        return intance;
    }

    public Context mContext;



    /**
     * Order matters: `configureMedia` must run before the display check, because `CreateDisPlay`
     * does nothing while `mSurface` is still null.
     */
    @SuppressLint("WrongConstant")
    public void init(Context context) {
        mContext = context;

        mDisplayManager = (DisplayManager)mContext.getSystemService(Context.DISPLAY_SERVICE);
        int screensz = mContext.getResources().getDisplayMetrics().widthPixels;

        windowWidth = 1280;
        windowHeight = 900;
        densityDip = 320;

        configureMedia();

        mDisplayManager.registerDisplayListener(this,null);
        // `GetDisplay` ignores its argument and returns null until a virtual display exists, so a
        // first `init` always creates one.
        Display display = GetDisplay(false);
        if(display == null) {
            CreateDisPlay();
        }

        NetControl.getIntance().init(context.getApplicationContext());
    }

    /**
     * Releases the listener, presentation, virtual display and encoder, then stops the capture
     * thread and releases `NetControl`; each step is skipped when its object is already null.
     */
    public void uninit() {

        if(mDisplayManager != null) {
            mDisplayManager.unregisterDisplayListener(this);
        }

        if(mDifferentDislay != null){
            mDifferentDislay.dismiss();
            mDifferentDislay = null;
        }

        if(mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mMediaCodec != null) {
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        }

        stopCaptureThread();

        intance = null;
        NetControl.getIntance().release();
    }

    /**
     * Only hides the presentation and stops UDP sending after sending request 17 with an empty
     * payload; the virtual display and encoder stay alive, so `ShowActivity` can show it again.
     */
    public void hideWidow(){
        if ( mDifferentDislay != null &&  mDifferentDislay.isShowing()){
            mDifferentDislay.hide();
        }

        NetControl.getIntance().QusetStream(17,new byte[0]);
        NetControl.getIntance().mUDPTools.stopSendUDP();
    }

    public final Display GetDisplay(boolean idllay) {
        LogUtils.i(TAG,"********GetDisplay  ***** ");
        if(mVirtualDisplay == null) {
            return null;
        }
        return mVirtualDisplay.getDisplay();
    }

    /**
     * Creates the display only when the encoder surface exists, passing flags 0, so everything
     * drawn on it goes straight into the encoder.
     */
    public final void CreateDisPlay() {
        LogUtils.i(TAG,"---GetCreateDisPlay******---createVirtualDisplay---name = "+DisplayName + ",width = "+windowWidth+",height = "+windowHeight+",densityDip = "+densityDip);
        if (mSurface != null) {
            mVirtualDisplay = mDisplayManager.createVirtualDisplay(DisplayName,windowWidth,windowHeight,densityDip,mSurface,0);
            DisplayMetrics metrics = new DisplayMetrics();
            mVirtualDisplay.getDisplay().getRealMetrics(metrics);
        }

    }

    /**
     * From API 26 on, showing also starts streaming: if UDP can already stream it restarts UDP
     * sending, otherwise it asks for a new link and starts capture only when `CreateLink` returns
     * true. Below API 26 only the presentation is shown. Repeated calls reuse the existing
     * presentation and thread.
     */
    public void ShowActivity(Activity context) {
        Display display = GetDisplay(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(display != null) {
                if(mDifferentDislay == null) {
                    mDifferentDislay = new DifferentDislay(context,GetDisplay(false));
                }
                if(!mDifferentDislay.isShowing()) {
                    mDifferentDislay.show();
                }
                //create link
                if(NetControl.getIntance().mUDPTools.IsCanStream()) {
                    NetControl.getIntance().mUDPTools.start();
                    startCaptureThread();
                }else {
                    if(NetControl.getIntance().mUDPTools.CreateLink()) {
                        startCaptureThread();
                    }
                }

            }else {
                LogUtils.e(TAG,"---ShowActivity--display is null");
            }
        }else {
            if(display == null) {
                LogUtils.e(TAG,"---ShowActivity--display is null");
            }else {
                if(mDifferentDislay == null) {
                    mDifferentDislay = new DifferentDislay(context,display);
                }
                if(!mDifferentDislay.isShowing()) {
                    mDifferentDislay.show();
                }
            }
        }
    }

    /**
     * True only when the presentation is showing and the UDP tools report they can stream.
     */
    public boolean IsDisplaying() {
        boolean ret = false;
        if(mDifferentDislay != null) {
            if(mDifferentDislay.isShowing()) {
                if(NetControl.getIntance().mUDPTools != null) {
                    if(NetControl.getIntance().mUDPTools.IsCanStream()) {
                        ret = true;
                    }
                }
            }
        }
        LogUtils.i(TAG,"---IsDisplaying = "+ret);
        return ret;
    }

    /**
     * The three listener callbacks registered in `init` have empty bodies, so display add, change
     * and remove events cause no action.
     */
    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    public Tip getEndTip() {
        return endTip;
    }

    public void setEndTip(Tip endTip) {
        this.endTip = endTip;
    }

    /**
     * Draws the view into an RGB_565 bitmap of the window size; any part of the view outside
     * 1280x900 after `init` is cut off.
     */
    public Bitmap capture(View v) {
        Bitmap bitmap = Bitmap.createBitmap(windowWidth,windowHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public void startNavi(int type)
    {
        if (mDifferentDislay != null)
        {
            mDifferentDislay.startCalculateRideRoute(type);
        }
    }

    public void ImageReaderCapture(ImageView iv) {
        if(mMyImageReader == null) {
            LogUtils.i(TAG,"----ImageReaderCapture mImageReader is null---");
            return;
        }
        Image image = mMyImageReader.acquireLatestImage();
        if(image == null) {
            LogUtils.i(TAG,"----ImageReaderCapture image is null-----");
            return;
        }
        final int width = image.getWidth();
        final int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        //每个像素的间距
        int pixelStride = planes[0].getPixelStride();
        //总的间距
        int rowStride = planes[0].getRowStride();
        // Rows can be longer than the visible pixels. For example, width 1280, pixel stride 4 and
        // row stride 5184 give 64 bytes of padding, so the bitmap below is 1296 pixels wide and is
        // then cropped back to 1280.
        int rowPadding = rowStride - pixelStride * width;
        LogUtils.i(TAG,"----ImageReaderCapture image is -----width = "+width+",height = "+height+",pixelStride = "+pixelStride+",rowStride = "+rowStride+",rowPadding = "+rowPadding);
        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding/pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        if(bitmap != null) {
            LogUtils.i(TAG,"----ImageReaderCapture bitmap is ok-----"+bitmap.getAllocationByteCount());
            // Type 4 shrinks the frame to half width and height in RGB_565 before it is shown.
            iv.setImageBitmap(BitMapCompress(4,bitmap));
        }else {
            LogUtils.i(TAG,"----ImageReaderCapture bitmap is null-----");
        }
        // The image is closed only on this path; the early returns above never acquire one.
        image.close();
    }

    /**
     * Types: 1 re-decodes a full-quality JPEG at the same size; 2 decodes that JPEG at half size,
     * so 1280x900 becomes 640x450; 3 scales by 0.5 with filtering; 4 does what 2 does but as
     * RGB_565. Any other type stretches to 640x480 whatever the aspect ratio.
     */
    public final Bitmap BitMapCompress(int type, Bitmap bitmap) {

        Bitmap sendBitmap = null;
        if (type == 1) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            // 取出压缩后的字节
            byte[] bytes = baos.toByteArray();
            // 生成显示的BITMAP
            sendBitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        } else if (type == 2) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            sendBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length,options);
        } else if (type == 3) {
            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            sendBitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else if(type == 4) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 2;
            sendBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(),0,baos.toByteArray().length,options);
        } else {
            sendBitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
        }
        LogUtils.i(TAG,"---BitMapCompress---size = "+sendBitmap.getAllocationByteCount()+",width = "+sendBitmap.getWidth()+",height = "+sendBitmap.getHeight());
        return sendBitmap;
    }

    /**
     * Does nothing if an encoder already exists. Odd sizes are rounded down to even values, so 901
     * becomes 900. The encoder is set to 700000 bit/s, 20 fps and one key frame per second.
     */
    public final void configureMedia() {
        if (null != mMediaCodec) {
            return;
        }

        // 编码尺寸取偶数
        int width = windowWidth;
        if(width % 2 != 0)
        {
            width -= 1;
        }
        int height = windowHeight;
        if(height % 2 != 0)
        {
            height -= 1;
        }

        int bitrate = 700000; //  bit
        int framerate = 20;
        int IntervalFrame = 1;
        // 第一个参数编码类型 第二个参数宽 第三个参数高
        final MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // bit rate
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        // frame rate
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        // 输入来自Surface
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // key frame interval
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IntervalFrame); // 关键帧间隔时间
        try {
            mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // `createInputSurface` has to come after `configure` and before `start`, as `MediaCodec`
        // requires.
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        //创建输入Surface，虚拟屏幕的内容输出到这里进行编码
        mSurface = mMediaCodec.createInputSurface();
        mMediaCodec.start();

    }

    /**
     * Does nothing while a thread object exists, so repeated `ShowActivity` calls never start a
     * second loop.
     */
    public final void startCaptureThread() {
        if(mCaptureThread == null) {
            mCaptureThread = new CaptureThread();
            mIsRunnig.set(true);
            mCaptureThread.start();
        }

    }

    /**
     * The flag is cleared before `join`, so `join` waits only for the running
     * `recordVirtualDisplay` pass. That pass can block inside `dequeueOutputBuffer` until the
     * encoder yields output or throws.
     */
    public final void stopCaptureThread() {
        mIsRunnig.set(false);
        try {
            if (null != mCaptureThread) {
                mCaptureThread.join();
                mCaptureThread = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public class CaptureThread extends Thread{
        @Override
        public void run() {
            super.run();
            // An exception in one pass is printed and the loop goes on, so only the flag ends the
            // thread.
            while (mIsRunnig.get())
            {
                try {
                    recordVirtualDisplay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void recordVirtualDisplay() {

        if (mBufferInfo == null) {
            mBufferInfo = new MediaCodec.BufferInfo();
        }

        // A timeout of -1 blocks until a buffer or a status code is ready.
        int index = mMediaCodec.dequeueOutputBuffer(mBufferInfo, -1);
        LogUtils.i(TAG,"dequeue output buffer index="+index);
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // should happen before receiving buffers, and should only happen once
        }
        else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {

            try {
                // On try-again the thread pauses 500 ms before the loop polls again.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }
        else if (index >= 0) {
            encodedData = mMediaCodec.getOutputBuffer(index);

            // An empty buffer is not sent but is still released below.
            if (mBufferInfo.size == 0) {
                encodedData = null;
            }

            if (null != encodedData) {
                byte[] outData = new byte[mBufferInfo.size];
                encodedData.get(outData);

                {
                    LogUtils.i(TAG, "数据:"+",size = "+outData.length);
                    // The start code followed by header byte 0x67 marks the config buffer, which
                    // is cached rather than sent on its own.
                    if(outData[0] == 0x00 && outData[1] == 0x00 && outData[2] == 0x00 && outData[3] == 0x01 && outData[4] == 0x67)
                    {
                        // 缓存SPS/PPS，随关键帧一起发送
                        mPpsSps = outData;
                    }
                    else if(outData[0] == 0x00 && outData[1] == 0x00 && outData[2] == 0x00 && outData[3] == 0x01 && outData[4] == 0x65)
                    {
                        // For example, a 30-byte config buffer and a 4000-byte key frame become
                        // one 4030-byte packet.
                        byte[] h264 = new byte[mPpsSps.length + outData.length];
                        System.arraycopy(mPpsSps, 0, h264, 0, mPpsSps.length);
                        System.arraycopy(outData, 0, h264, mPpsSps.length, outData.length);
                        // 发送数据
                        outData = h264;
                    } else if(outData[0] == 0x00 && outData[1] == 0x00 && outData[2] == 0x00 && outData[3] == 0x01){
                        // 其他帧原样发送
                    }
                    // Every non-empty buffer is sent, including the config buffer and other frames
                    // unchanged.
                    NetControl.getIntance().mUDPTools.sendUDP(outData);
                }
            }
            // Each dequeued index must go back to the codec, or the encoder runs out of output
            // buffers and stalls.
            mMediaCodec.releaseOutputBuffer(index, false);
        }
    }

}
