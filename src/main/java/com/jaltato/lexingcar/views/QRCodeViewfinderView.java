/*
 * Scanner overlay drawn over the camera preview. It draws white corner brackets around the framing
 * rectangle, a mask outside it, and then either the result bitmap or a gradient laser line with
 * candidate result points. Each onDraw moves the line down 5 pixels, wrapping at the frame height,
 * and asks for a redraw of only the frame area 16 ms later, so the animation runs as long as no
 * result bitmap is set. Candidate points show on the frame they arrive at full size, then for one
 * more frame at half opacity and half radius.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 *
 */
public class QRCodeViewfinderView extends ViewfinderView {

    /**
     * Offset of the laser line below the frame top, in pixels. It is kept between frames so the
     * line advances.
     */
    public int laserLinePosition = 0;
    public float[] position = new float[]{0f, 0.5f, 1f};
    public int[] colors = new int[]{0x00ffffff, 0xFFffffff, 0x00ffffff};
    public LinearGradient linearGradient;

    public QRCodeViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // Both rectangles come from refreshSizes. Until both exist, nothing is drawn and no redraw
        // is scheduled.
        if (framingRect == null || previewFramingRect == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Each corner is two white bars, 70 pixels long and 10 thick, one horizontal and one
        // vertical, both flush with that corner of the frame.
        paint.setColor(Color.WHITE);

        // Draw the framing rect four cornor
        canvas.drawRect(framingRect.left, framingRect.top,
                framingRect.left + 70,
                framingRect.top + 10, paint);
        canvas.drawRect(framingRect.left, framingRect.top,
                framingRect.left + 10,
                framingRect.top + 70, paint);
        canvas.drawRect(framingRect.right - 70,
                framingRect.top,
                framingRect.right,
                framingRect.top + 10, paint);
        canvas.drawRect(framingRect.right - 10, framingRect.top,
                framingRect.right,
                framingRect.top + 70, paint);

        canvas.drawRect(framingRect.left, framingRect.bottom - 10,
                framingRect.left + 70,
                framingRect.bottom, paint);
        canvas.drawRect(framingRect.left, framingRect.bottom - 70,
                framingRect.left + 10,
                framingRect.bottom, paint);
        canvas.drawRect(framingRect.right - 70, framingRect.bottom - 10,
                framingRect.right,
                framingRect.bottom, paint);
        canvas.drawRect(framingRect.right - 10, framingRect.bottom - 70,
                framingRect.right,
                framingRect.bottom, paint);

        // 扫描框外部的遮罩
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, framingRect.top, paint);
        // The side and bottom strips start one pixel past framingRect.right and
        // framingRect.bottom, so the frame area itself stays unmasked.
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, framingRect, paint);
        } else {
            // middle holds the frame height. With a 600-pixel frame, the drawn position runs 0, 5,
            // …, 600 and then wraps back to 0, which is 121 frames per sweep.
            int middle = framingRect.height();
            laserLinePosition = laserLinePosition + 5;
            if (laserLinePosition > middle) {  //扫描区域的高度
                laserLinePosition = 0;
            }
            //线性渐变
            linearGradient = new LinearGradient(framingRect.left + 1, framingRect.top + laserLinePosition, framingRect.right - 1,
                    framingRect.top + 10 + laserLinePosition, colors, position, Shader.TileMode.CLAMP);
            // The gradient is rebuilt each frame because its end points follow the line. The
            // shader is cleared right after so the point circles below draw in a plain color.
            paint.setShader(linearGradient);
            canvas.drawRect(framingRect.left + 1, framingRect.top + laserLinePosition, framingRect.right - 1,
                    framingRect.top + 10 + laserLinePosition, paint);
            paint.setShader(null);


            // These factors map point coordinates from the preview frame into the on-screen frame.
            // For example, a frame 1080 wide over a preview frame 540 wide doubles every x.
            float scaleX = framingRect.width() / (float) previewFramingRect.width();
            float scaleY = framingRect.height() / (float) previewFramingRect.height();

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = framingRect.left;
            int frameTop = framingRect.top;
            // An empty list clears the previous points so nothing is faded on the next frame.
            // Otherwise the list is swapped for a fresh one, and the current points become the
            // next frame's previous points.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            POINT_SIZE, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(CURRENT_POINT_OPACITY / 2);
                paint.setColor(resultPointColor);
                float radius = POINT_SIZE / 2.0f;
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            radius, paint);
                }
            }

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(16L, framingRect.left,
                    framingRect.top, framingRect.right,
                    framingRect.bottom);
        }
    }

}
