/*
 * Upgrade-progress dialog on the MyDialog style that keeps the screen on while it is shown and
 * switches between a LoadingView and two buttons. setBtn chooses between those modes. setProgress
 * sets the text, color, size and cancelability from a status code n and an optional string. The
 * listener given to setClicklistener hears taps on the main button after the dialog has been
 * dismissed. initView runs first in the constructor because setBtn and setProgress depend on the
 * views it looks up.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltato.lexingcar.R;

public class ProgressDialogView extends Dialog implements View.OnClickListener {
	public LayoutInflater layoutInflater;
	public Context mContext;
	public View view;
	public TextView dialog_btnoff;
	public TextView txt_progress;
	public TextView dialog_title;
	public LoadingView load_view;
	public TextView dialog_cancel_btn_off;
	public static final int Clik_OFF = 1;
	/**
	 * Passed to the listener as the first argument when the main button is tapped.
	 */
	public static int Clik_OK = 0;

	public ProgressDialogView(Context context) {
		super(context, R.style.MyDialog);
		mContext = context;
		layoutInflater = LayoutInflater.from(context);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initView();
		this.setCancelable(true);
		setAttributes(0.9f, 0.4f);
		initEvent();
	}

	public void setTitile(String str) {
		if (str != null)
			if (dialog_title != null)
				dialog_title.setText(str);
	}

	/**
	 * A non-null label shows both buttons and hides the loading view. Null hides both buttons and
	 * shows the loading view instead.
	 */
	public void setBtn(String str) {
		if (str != null) {
			dialog_btnoff.setText(str);
			dialog_btnoff.setVisibility(View.VISIBLE);
			if (Clik_OK == 2) {
				dialog_cancel_btn_off.setVisibility(View.VISIBLE);
			} else {
				dialog_cancel_btn_off.setVisibility(View.VISIBLE);
			}

			load_view.setVisibility(View.GONE);
		} else {
			dialog_btnoff.setVisibility(View.GONE);
			dialog_cancel_btn_off.setVisibility(View.GONE);
			load_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * n selects the case. -1 and -3 clear the text, and -2 shows a fixed red warning, left-aligned
	 * at 18 sp. Any other n shows n, then '%', then guidance lines at 14 sp, unless str is set:
	 * "apk" picks the short network hint, and any other str is shown as is in red. For example,
	 * setProgress(45, null) shows "45%" followed by four numbered lines.
	 */
	public void setProgress(int n, String str) {
		if (dialog_btnoff.getVisibility() != View.GONE) {
			dialog_btnoff.setVisibility(View.GONE);
		}
		// -4 makes the dialog non-cancelable and shows only the main button. Every other code
		// makes the dialog cancelable again.
		if (n == -4) {
			this.setCancelable(false);

			dialog_btnoff.setVisibility(View.VISIBLE);
			dialog_cancel_btn_off.setVisibility(View.GONE);
		} else {
			this.setCancelable(true);
		}

		if (!this.isShowing()) {
			if (!this.isShowing()) {
			}
		}
		// Gravity and size are reset on every call so that the left-aligned -2 layout does not
		// carry over to the next update.
		txt_progress.setGravity(Gravity.CENTER);
		txt_progress.setTextSize(18);

		if (n == -1) {
			txt_progress.setText("");
		} else if (n == -2) {
			txt_progress.setTextSize(18);
			txt_progress
					.setText("升级过程中需要2分钟,不要退出界面.\n手机不要熄屏或接听电话等操作其它\n不要离开车辆,保证升级完成.\n升级失败请不要解绑车辆,重新升级");
			txt_progress.setTextColor(Color.RED);
			txt_progress.setGravity(Gravity.LEFT);

		} else if (n == -3) {
			txt_progress.setText("");
		} else if (str != null && str.equalsIgnoreCase("apk")) {
			txt_progress.setTextSize(14);
			txt_progress.setText(n + "%\n1.请保持网络畅通");
			txt_progress.setTextColor(Color.parseColor("#ff00a020"));
		} else if (str != null) {
			txt_progress.setText(str);
			txt_progress.setTextColor(Color.RED);
		} else {
			txt_progress.setTextSize(14);
			txt_progress
					.setText(n
							+ "%\n1.请保持蓝牙设备电源处于连接状态\n2.请保持手机和设备间距小于3米\n3.升级过程中,设备无法正常使用,黑屏和花屏属于正常现象,请勿断开电源\n4.升级过程中请勿切换到其它界面");
			txt_progress.setTextColor(Color.parseColor("#ff00a020"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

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
		view = layoutInflater.inflate(R.layout.progress_dialog, null);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(view);

		dialog_btnoff = (TextView) view.findViewById(R.id.dialog_cancel_btn);
		// Both buttons route to onClick, which tells them apart by view id.
		dialog_btnoff.setOnClickListener(this);

		load_view = (LoadingView) view.findViewById(R.id.load_view);

		dialog_title = (TextView) view.findViewById(R.id.dialog_title);
		txt_progress = (TextView) view.findViewById(R.id.txt_progress);
		dialog_cancel_btn_off = (TextView) view
				.findViewById(R.id.dialog_cancel_btn_off);
		dialog_cancel_btn_off.setVisibility(View.VISIBLE);
		dialog_cancel_btn_off.setOnClickListener(this);

		txt_progress.setText("");
		setBtn(null);
	}

	public final void initEvent() {

	}

	@Override
	public void show() {

		super.show();
	}

	@Override
	public void hide() {
		super.hide();

	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The text is cleared after dismissing so a reused dialog starts empty.
		txt_progress.setText("");
	}

	public interface ClickListenerInterface {

		public void onclik(int OK_CLIK, String str);
	}

	public ClickListenerInterface clickListenerInterface;

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The dialog is dismissed before the listener is notified, so the listener sees it closed
		// and may show it again with new content.
		case R.id.dialog_cancel_btn:
			dismiss();
			if (clickListenerInterface != null)
				clickListenerInterface.onclik(Clik_OK, "");
			break;
		case R.id.dialog_cancel_btn_off:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
	}
}
