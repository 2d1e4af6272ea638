/*
 * Experiments with Android displays through DisplayManager. One button logs every display and
 * keeps the array, another creates a virtual display that renders into an ImageReader surface, and
 * a third shows a DifferentDislay presentation on the second entry of that array, so it depends on
 * the first button having run. A background CaptureThread runs while the shared mIsRunnig flag is
 * true; onDestroy clears the flag and joins the thread.
 */
package com.jaltato.lexingcar.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.DifferentDislay;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivityTest extends AppCompatActivity implements View.OnClickListener {
    public SurfaceView submenuarrow;
    public ImageReader mMyImageReader;
    public ImageView image_cap;
    public CaptureThread mCaptureThread;
    public DifferentDislay mPresentation;
    public int width = 1080;
    public int height = 2256;
    public DisplayManager mDisplayManager;
    public Display[] displays;
    public AtomicBoolean mIsRunnig = new AtomicBoolean(false);
    public Context mContext;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
        mContext = this;
        mDisplayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        // Single-buffer reader (maxImages 1) in RGBA_8888, sized like the virtual display; it is
        // created here so its surface exists before btn_newdispaly is pressed.
        mMyImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);

        image_cap = findViewById(R.id.image_cap);
        submenuarrow = findViewById(R.id.submenuarrow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCaptureThread();
    }

    public final void getDisplays() {
        // Kept in a field because btn_showdispaly reads index 1 of this array.
        displays = mDisplayManager.getDisplays();
        for (Display display : displays) {
            Log.i("xhd", "getDisplays" + " getName = " + display.getName() + "\n" +
                    "getDisplays" + " getState = " + display.getState() + "\n" +
                    "getDisplays" + " getRotation = " + display.getRotation() + "\n" +
                    "getDisplays" + " getRefreshRate = " + display.getRefreshRate() + "\n" +
                    "getDisplays" + " getDisplayId = " + display.getDisplayId() + "\n"
            );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getdispaly:
                getDisplays();
                break;
            case R.id.btn_newdispaly:
                // Renders a width x height display at DENSITY_XXHIGH (480 dpi) into the reader's
                // surface with no flags; the returned VirtualDisplay is not kept, and each press
                // creates another one.
                mDisplayManager.createVirtualDisplay("xhd", width, height, DisplayMetrics.DENSITY_XXHIGH, mMyImageReader.getSurface(), 0);
                break;
            case R.id.btn_showdispaly:
                if (mPresentation == null) {
                    // Requires getDisplays to have run first and to have found at least two
                    // displays, otherwise displays is null or index 1 is out of range; the
                    // presentation is built once and reused on later presses.
                    mPresentation = new DifferentDislay(mContext, displays[1]);
                }
                mPresentation.show();
                break;
        }
    }


    private void startCaptureThread() {
        if (mCaptureThread == null) {
            mCaptureThread = new CaptureThread();
        }
        // The flag is set before start so the loop's first check passes.
        mIsRunnig.set(true);
        mCaptureThread.start();
    }

    private void stopCaptureThread() {
        // Clearing the flag first lets the loop exit so join can return; join also returns at once
        // if the thread was never started.
        mIsRunnig.set(false);
        try {
            if (mCaptureThread != null) {
                mCaptureThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public class CaptureThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Posts a task to the UI thread on each pass until stopCaptureThread clears the flag.
            while (mIsRunnig.get()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mPresentation != null) {
                        }

                    }
                });
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
