/*
 * Navigation map view that renders each frame twice: once to the screen canvas and once into an
 * offscreen bitmap, so getDrawBitMap can hand out a snapshot of the last frame. onMeasure copies
 * the measured size into mWidth and mHeight. The first onDraw uses those values to allocate the
 * bitmap, and binds it to the mCanvas that every constructor creates.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.jaltato.lexingcar.log.LogUtils;

/**
 * Navigation view that draws itself normally and again into canvasBmp, so that a snapshot can be
 * taken with getDrawBitMap.
 */
public class MyAmapView extends AMapNaviView {
	public Canvas mCanvas;
	public static final String TAG = "MyAmapView";
	public Bitmap canvasBmp;
	/**
	 * These defaults are used only if onDraw runs before onMeasure has replaced them.
	 */
	public int mWidth = 1080;
	public int mHeight = 2265;
	public int measureWidth,measureHeight;
	public MyAmapView(Context context) {
		super(context);
		mCanvas = new Canvas();
	}

	public MyAmapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mCanvas = new Canvas();
	}

	public MyAmapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCanvas = new Canvas();
	}
	
	public MyAmapView(Context context, AMapNaviViewOptions options){
		super(context,options);
		mCanvas = new Canvas();
    } 

	@Override
	public void onDraw(Canvas canvas) { // 重载的onDraw,将绘制内容输出到canvasBmp

		// The bitmap is allocated only once, on the first draw. Later measures update mWidth and
		// mHeight but do not resize the existing bitmap.
		if (canvasBmp == null) {
			canvasBmp = Bitmap.createBitmap(mWidth, mHeight,
					Bitmap.Config.ARGB_8888);
			mCanvas.setBitmap(canvasBmp);
		}
		LogUtils.e(TAG,"----onDraw----"+canvasBmp.getWidth()+","+canvasBmp.getHeight());
		// super.onDraw renders into the surface that was passed in, and again into canvasBmp
		// through mCanvas.
		super.onDraw(canvas);
		super.onDraw(mCanvas);
	}
	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		LogUtils.e(TAG, "onLayout = " + this.getChildCount());
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		mWidth = measureWidth;
		mHeight = measureHeight;
		LogUtils.e(TAG,"----onMeasure----measureWidth = "+measureWidth+",measureHeight = "+measureHeight+",measureWidthMode = "+measureWidthMode+",measureHeightMode = "+measureHeightMode );
	}
	
	/**
	 * Returns null until the first draw. After that it returns a new mutable RGB_565 copy, so
	 * later draws into canvasBmp do not change what the caller holds.
	 */
	public Bitmap getDrawBitMap() {
		if(canvasBmp == null){
			return null;
		}
		LogUtils.e(TAG,"----getDrawBitMap----"+canvasBmp.getWidth()+","+canvasBmp.getHeight());
		return canvasBmp.copy(Bitmap.Config.RGB_565, true);
	}

}
