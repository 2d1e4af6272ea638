/*
 * Draws a hue wheel and turns touches into colours. onSizeChanged sets the center, radius and
 * gradient; onDraw paints the wheel and a ring marker at the stored angle; onTouchEvent stores a
 * new angle, works out the colour there with colorAt, redraws and calls the listener. colorAt
 * interpolates COLORS itself, so it matches the evenly spaced gradient only while both use the
 * same array.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: a circle filled with a SweepGradient of hues. Touching it picks the colour at the
 * touch angle, marks it and reports it to the OnColorChangedListener.
 */
public class ColorPickView extends View {
    /**
     * Red at both ends closes the wheel with no seam where 0 and 1 meet.
     */
    private static final int[] COLORS = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
            Color.GREEN, Color.YELLOW, Color.RED};

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mMarkAngle = 0;
    private int mColor = Color.RED;
    private OnColorChangedListener mListener;

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public ColorPickView(Context context) {
        this(context, null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMarkPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setStrokeWidth(4);
        mMarkPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        // The wheel sits 8 pixels inside the shorter side: a 400x300 view gets center (200,150)
        // and radius 142.
        mRadius = Math.min(w, h) / 2f - 8;
        mWheelPaint.setShader(new SweepGradient(mCenterX, mCenterY, COLORS, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before layout, and when the view is 16 px or less across.
        if (mRadius <= 0) {
            return;
        }
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mWheelPaint);
        float markRadius = mRadius * 0.75f;
        float x = mCenterX + (float) Math.cos(mMarkAngle) * markRadius;
        float y = mCenterY + (float) Math.sin(mMarkAngle) * markRadius;
        canvas.drawCircle(x, y, 12, mMarkPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - mCenterX;
        float dy = event.getY() - mCenterY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the wheel returns false, so the view gets no later events of
                // that gesture; a press inside falls through to the shared handling, and later
                // moves are handled even off the wheel.
                if (Math.hypot(dx, dy) > mRadius) {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // With screen y pointing down, atan2 grows clockwise, matching SweepGradient. A
                // touch straight below the center gives π/2 and unit 0.25, so p=1.5, magenta to
                // blue at t=0.5, which gives rgb(128,0,255).
                mMarkAngle = (float) Math.atan2(dy, dx);
                float unit = (float) (mMarkAngle / (2 * Math.PI));
                if (unit < 0) {
                    unit += 1;
                }
                mColor = colorAt(unit);
                invalidate();
                if (mListener != null) {
                    mListener.onColorChanged(mColor);
                }
                return true;
            default:
                return true;
        }
    }

    /** The gradient's colour at unit (0..1 clockwise from 3 o'clock, as SweepGradient draws). */
    private static int colorAt(float unit) {
        float p = unit * (COLORS.length - 1);
        // The clamp keeps i+1 in range when rounding makes unit exactly 1: p=6 gives i=5 and t=1,
        // the closing red.
        int i = Math.min((int) p, COLORS.length - 2);
        float t = p - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        return Color.rgb(mix(Color.red(c0), Color.red(c1), t), mix(Color.green(c0), Color.green(c1), t),
                mix(Color.blue(c0), Color.blue(c1), t));
    }

    private static int mix(int a, int b, float t) {
        return a + Math.round(t * (b - a));
    }
}
