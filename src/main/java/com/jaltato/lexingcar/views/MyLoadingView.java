/*
 * Small progress dialog that shows either a view supplied by the caller or the loading layout,
 * with an optional message in tv_load_txt. setLoadingText can be called before or after the dialog
 * is created. The text is kept in text_hini and applied by init, which onCreate runs, or applied
 * at once if the text view already exists.
 */
package com.jaltato.lexingcar.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.DisplayUtil;

public class MyLoadingView extends ProgressDialog {

	public TextView loading_txt = null;
	public View myloading = null;
	public String text_hini = null;
	public MyLoadingView(Context context) {
		super(context);
	}

	public MyLoadingView(Context context, int theme) {
		super(context, theme);
	}
	
	public MyLoadingView(Context context, int theme ,View _myloading) {
		super(context, theme);
		myloading = _myloading;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(getContext());
	}
	
	public void setLoadingText(String txt){
		text_hini = txt;
		if(loading_txt != null){
			loading_txt.setText(text_hini);
		}
	}
	
	public final void init(Context context) {
		setCancelable(true);
		setCanceledOnTouchOutside(true);		
		if(myloading != null){
			setContentView(myloading);
		}else {
			setContentView(R.layout.loading);
		}
		loading_txt = (TextView) findViewById(R.id.tv_load_txt);
		if(text_hini != null)
			loading_txt.setText(text_hini);
		
		WindowManager.LayoutParams lp= getWindow().getAttributes();
		// Fixes the window at 120 dp square, converted to pixels for this display's density.
		lp.width = DisplayUtil.dip2px(context,120);
		lp.height = DisplayUtil.dip2px(context,120);
		getWindow().setAttributes(lp);
	}	

	@Override
	public void show() { 
		super.show();
	} 

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
