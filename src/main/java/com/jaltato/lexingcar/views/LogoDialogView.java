/*
 * Full-screen dialog that shows the logo_dialog layout with an image_bg view and is raised as a
 * system-alert window. The constructor builds the content, makes the dialog cancelable and sizes
 * its window to the whole display through setAttributes. dismiss also recycles image_bitmap when
 * one has been stored there.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaltato.lexingcar.R;

public class LogoDialogView extends Dialog {
	public LayoutInflater layoutInflater;
	public Context mContext;
	public View view;
	public ImageView image_bg;
	public Bitmap image_bitmap;
	public LogoDialogView(Context context) {
		super(context); 
		mContext = context;
		layoutInflater = LayoutInflater.from(context);
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		initView();
		setCancelable(true);
		setAttributes(1f, 1f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sizes the window as fractions of the display. A w or h above zero scales widthPixels or
	 * heightPixels, and zero or negative falls back to 0.8 and 0.5. On a screen 1080 pixels wide,
	 * w=1f gives 1080 and w=0 gives 864.
	 */
	public void setAttributes(float w, float h) { 
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		final DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
		if (w <= 0) {
			lp.width = (int) (dm.widthPixels * 0.8); 
		} else {
			lp.width = (int) (dm.widthPixels * w);
		}
		if (h <= 0) {
			lp.height = (int) (dm.heightPixels * 0.5); 
		} else {
			lp.height = (int) (dm.heightPixels * h);
		} 
		dialogWindow.setAttributes(lp); 
	}
 
	public final void initView() { 
		view = layoutInflater.inflate(R.layout.logo_dialog, null);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		image_bg = (ImageView) view.findViewById(R.id.image_bg);
	}
	
	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}
 

	@Override
	public void dismiss() {
		super.dismiss();
		// The bitmap is recycled only when present and not already recycled, and the field is then
		// nulled so a second dismiss skips it.
		if(image_bitmap != null && !image_bitmap.isRecycled()){
			image_bitmap.recycle();
			image_bitmap= null;
		}
	}
}
