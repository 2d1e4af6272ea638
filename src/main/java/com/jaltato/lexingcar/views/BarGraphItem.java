/*
 * A single vertical bar for a bar chart. It paints a full-size background rectangle and then a
 * bottom-anchored gradient fill whose height is the ratio fraction of the view's height. onMeasure
 * caches the measured size for onDraw, and setRatio stores a new fraction and schedules a redraw.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaltato.lexingcar.R;

public class BarGraphItem extends View {
    public static final String TAG="BarGraphView";
    public Paint paint;
    /**
     * The fraction of the height to fill; 0 draws only the background.
     */
    public double ratio;   //0~1
    public int measuredHeight;
    public int measuredWidth;
    public GradientDrawable gradientDrawable;

    public BarGraphItem(Context context) {
        super(context);
        initPaint();
    }

    public BarGraphItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    public BarGraphItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setRatio(double ratio){
        this.ratio=ratio;
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorBarBack));
        paint.setAntiAlias(true);

        int[] colors = {getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorGradientGreen)};
        // BOTTOM_TOP runs the gradient from colorAccent at the bottom of the fill to
        // colorGradientGreen at its top.
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The radii array holds x/y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top of the fill is rounded, by 15px.
        gradientDrawable.setCornerRadii(new float[]{15f,15f,15f,15f,0,0,0,0});
    }

    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        measuredWidth =getMeasuredWidth();
        measuredHeight =getMeasuredHeight();

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0,0,measuredWidth,measuredHeight,paint);
        // A zero ratio skips the fill entirely rather than drawing a zero-height drawable.
        if (ratio==0) return;
        // The fill height is rounded to the nearest pixel. For example, with a height of 200 and a
        // ratio of 0.37, 74.0 + 0.5 truncates to 74.
        int top=(int)(measuredHeight*ratio+0.5);
        // Shifting the canvas down by the unfilled height lets the drawable use bounds starting at
        // 0 while sitting flush with the bottom; with the numbers above, the shift is 126.
        canvas.translate(0,measuredHeight-top);
        gradientDrawable.setBounds(0,0,measuredWidth,top);
        gradientDrawable.draw(canvas);

    }
}
