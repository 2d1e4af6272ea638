/*
 * Full-width bottom popup, 200 pixels high, built from pop_down_nav. Its control button starts
 * navigation through the AMapNavi instance. UpdateInfo and UpdateState both show the control panel
 * and hide the info panel. UpdateInfo writes the remaining time and distance into their text
 * views, and UpdateState writes the path's total length and time into the message view.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.jaltato.lexingcar.R;

public class NavDownWindow extends PopupWindow implements
		PopupWindow.OnDismissListener {

	public final View mPopView;
	public Context mContext;
	public TextView all_mil;
	public TextView all_time;
	public TextView over_time;
	public LinearLayout lin_navi_contr;
	public RelativeLayout relat_navi_info;
	public TextView navi_contr_btn;
	public TextView navi_contr_msg;

	public NavDownWindow(Context context) {
		// Width follows the parent, while the height of 200 is in pixels, not dp.
		super(ViewGroup.LayoutParams.MATCH_PARENT, 200);

		this.mContext = context;

		mPopView = LayoutInflater.from(context).inflate(R.layout.pop_down_nav,
				null);

		// ColorDrawable(0) is fully transparent, so only the inflated layout shows.
		this.setBackgroundDrawable(new ColorDrawable(0)); 
		this.setOutsideTouchable(false);
		this.setContentView(this.mPopView);
		this.setFocusable(true);

		this.setAnimationStyle(R.style.pop_animation);

		initView();
		initEvent();

	}

	public final void initView() {
		all_mil = (TextView) mPopView.findViewById(R.id.all_mil);
		all_time = (TextView) mPopView.findViewById(R.id.all_time);
		over_time = (TextView) mPopView.findViewById(R.id.over_time);
		lin_navi_contr  = (LinearLayout) mPopView.findViewById(R.id.lin_navi_contr);
		relat_navi_info  = (RelativeLayout) mPopView.findViewById(R.id.relat_navi_info);
		
		navi_contr_btn = (TextView) mPopView.findViewById(R.id.navi_contr_btn);
		navi_contr_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try{
					// Any Exception thrown while starting navigation is caught and dropped, so it
					// does not leave the click handler.
					AMapNavi.getInstance(mContext).startNavi(2);
				}catch(Exception e){}
			}
			
		});
		navi_contr_msg = (TextView) mPopView.findViewById(R.id.navi_contr_msg);
	}

	public final void initEvent() { 
	}

	public void UpdateInfo(NaviInfo info) {
		lin_navi_contr.setVisibility(View.VISIBLE);
		relat_navi_info.setVisibility(View.GONE);
		// Values are written as the raw numbers from NaviInfo, with no units or formatting.
		all_time.setText(String.valueOf(info.getPathRetainTime()));
		all_mil.setText(String.valueOf(info.getPathRetainDistance()));

	}

	@Override
	public void onDismiss() {
	}
	
	public void UpdateState(AMapNaviPath ampath) {
		lin_navi_contr.setVisibility(View.VISIBLE);
		relat_navi_info.setVisibility(View.GONE);
		
		// Length and time are joined by a comma and followed by a newline and a fixed label.
		String str2 = ampath.getAllLength()+","+ampath.getAllTime()+"\n预计到达时间";
		navi_contr_msg.setText(str2);
	}
}
