/*
 * Full-width popup that wraps its content height, built from pop_up_nav. Its distance, next-road
 * and icon views are looked up once at construction. UpdateInfo and onDismiss have empty bodies,
 * so those views keep whatever the layout gives them.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.navi.model.NaviInfo;
import com.jaltato.lexingcar.R;

public class NaviUPInfoWindow extends PopupWindow implements

		PopupWindow.OnDismissListener {

	public final View mPopView;
	public TextView distance;
	public TextView next_roadName;
	public ImageView icon;
	public Context mContext;

	public NaviUPInfoWindow(Context context) {
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mContext = context;
		mPopView = LayoutInflater.from(context).inflate(R.layout.pop_up_nav,
				null);

		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setOutsideTouchable(false);
		this.setContentView(this.mPopView);
		// Not focusable, so focus and key events stay with the window underneath.
		this.setFocusable(false);
		this.setAnimationStyle(R.style.pop_animation);

		initView();
	}

	public final void initView() {

		distance = (TextView) mPopView.findViewById(R.id.dimensions);
		next_roadName = (TextView) mPopView.findViewById(R.id.next_roadName);
		icon = (ImageView) mPopView.findViewById(R.id.icon);
	}

	public void UpdateInfo(NaviInfo ninfo) { 
	}

	@Override
	public void onDismiss() {

	}
}
