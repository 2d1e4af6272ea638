/*
 * Builds an advertisement dialog with a title, text, an image, confirm and cancel controls, a
 * close view and a do-not-show-again checkbox. The constructor sets the content view and looks up
 * the views, so the text setters can update the widgets directly before or after showing. onCreate
 * runs when the dialog is first shown; it wires the button clicks and sizes the window. If the box
 * is checked at dismissal, the flag sp_dialog_adv_hini is stored through the app's preference
 * helper, and showDialog reads that flag.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.DisplayUtil;

/**
 * 自定义对话框
 */
public class CustomADVDialog extends Dialog {

	public TextView mTitle;
	public TextView mContent;
	public TextView mConfirmBtn;
	public TextView mCancelBtn;
	public TextView show_time_del;
	public ImageView adv_image;

	public CheckBox checkbox_hini;

	public String title;
	public String conten;
	public String confirm;
	public String cancel;

	public OnDialogActionClickListener mClickListener = null;
	public OnDialogonBackPressedListener mOnDialogonBackPressedListener = null;
	public RadioGroup.OnCheckedChangeListener mRadioGroupOnCheckedChangeListener = null;

	public int mTitleColor = 0;
	/**
	 * Window size that setAttributes passes through DisplayUtil.dip2px; the default is 330 by 280,
	 * and a zero in either value skips sizing in onCreate.
	 */
	public float mHeight_dialog = 280.0f;
	public float mWidth_dialog = 330.0f;
	public boolean Is_dialogshow = false;
	// 弹窗模式 dialog_mode
	public int dialog_mode = 0;

	public Context mContext;
	public PhoneApplication mApp;

	public CustomADVDialog(Context context) {
		super(context, R.style.MyDialog);
		// The cast requires the application object to be a PhoneApplication; otherwise a
		// ClassCastException is thrown here.
		mApp = (PhoneApplication) context.getApplicationContext();
		mContext = context;
		// initView runs here rather than in onCreate so the view fields exist before show(). The
		// title and text fields are still null at this point, so their branches in initView do
		// nothing yet.
		initView();
	}

	@Override
	public void onBackPressed() {
		// The base call cancels the dialog when it is cancelable, which also dismisses it, and the
		// listener is notified afterwards.
		super.onBackPressed();
		if (mOnDialogonBackPressedListener != null) {
			mOnDialogonBackPressedListener.ononBackPressedListener();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		initEvent();

		// Sizing is applied only here, so setmWidth_h must be called before the first show for its
		// values to take effect.
		if (mHeight_dialog != 0f && mWidth_dialog != 0f) {
			setAttributes();
		}

	}

	public void setmWidth_h(float width, float height) {
		mHeight_dialog = height;
		mWidth_dialog = width;
	}

	public void setAttributes() {
		Window window = CustomADVDialog.this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = DisplayUtil.dip2px(getContext(), mWidth_dialog);
		layoutParams.height = DisplayUtil.dip2px(getContext(), mHeight_dialog);
		window.setAttributes(layoutParams);
	}

	public void showDialog(String url) {
		// Returns when the url is null or empty, or when the user earlier checked the box and the
		// hide flag was stored on dismissal.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Boolean dialg_hin_state = mApp.getSpHelper().getBooleanParameter(
				"sp_dialog_adv_hini", false);
		if (dialg_hin_state) {
			return;
		}

	}

	public boolean isChecBox() {
		return checkbox_hini.isChecked();
	}

	public final void initView() {

		setContentView(R.layout.advdialog);
		mConfirmBtn = (TextView) this.findViewById(R.id.dialog_confirm_btn);

		mCancelBtn = (TextView) this.findViewById(R.id.dialog_cancel_btn);

		adv_image = (ImageView) this.findViewById(R.id.adv_image);
		show_time_del = (TextView) this.findViewById(R.id.show_time_del);

		checkbox_hini = (CheckBox) this.findViewById(R.id.checkbox_hini);

		// Any dismissal reaches this listener, including the close view, the buttons in mode 0 and
		// the back key. If a caller later calls setOnDismissListener, this one is replaced and the
		// flag is no longer saved.
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (isChecBox()) {
					mApp.getSpHelper().setParameter("sp_dialog_adv_hini", true);
				}
			}
		});

		show_time_del.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomADVDialog.this.dismiss();
			}
		});
		mTitle = (TextView) this.findViewById(R.id.dialog_title);
		if (title != null) {
			mTitle.setText(title);
			if (mTitleColor != 0)
				mTitle.setTextColor(mTitleColor);
		}
		mContent = (TextView) this.findViewById(R.id.dialog_content);
		if (conten != null) {
			mContent.setText(conten);
		}
		if (confirm != null) {
			mConfirmBtn.setText(confirm);
		}
		if (cancel != null) {
			mCancelBtn.setText(cancel);
		}
	}

	/**
	 * 设置标题大小
	 */
	public void setDialogTitleSize(float size) {
		if (mTitle != null) {
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}

	/**
	 * 设置标题文字
	 */
	public void setDialogTitle(String title) {
		this.title = title;
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}

	/**
	 * dialog_mode 模式
	 */
	public void setDiaLogMode(int dialog_mode) {
		this.dialog_mode = dialog_mode;
	}

	/**
	 * 设置标题颜色
	 */
	public void setDialogTitleColor(int color, int dialog_mode) {
		this.mTitleColor = color;
		this.dialog_mode = dialog_mode;
		// A color of 0 means no color is set: it is stored but never applied, so the title keeps
		// its layout color.
		if (mTitleColor != 0) {
			if (mTitle != null) {
				mTitle.setTextColor(mTitleColor);
			}
		}
	}

	/**
	 * 设置内容文字
	 */
	public void setDialogContent(String conten) {
		this.conten = conten;
		if (mContent != null) {
			mContent.setText(conten);
		}
	}

	/**
	 * 设置内容文字大小
	 */
	public void setDialogContentSize(float size) {

		if (mContent != null) {
			mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}

	/**
	 * 设置确定按钮文字
	 */
	public void setDialogconfirmbtn(String info) {
		this.confirm = info;
		if (mConfirmBtn != null) {
			mConfirmBtn.setText(info);
		}
	}

	/**
	 * 设置取消按钮文字
	 */
	public void setDialogcancel(String info) {
		this.cancel = info;
		if (mCancelBtn != null) {
			mCancelBtn.setText(info);
		}
	}

	/**
	 * 设置取消按钮是否显示
	 */
	public void setDialogcancelShow(boolean state) {
		if (mCancelBtn != null) {
			if (state) {
				mCancelBtn.setVisibility(View.VISIBLE);
			} else {
				// GONE, not INVISIBLE, so the hidden cancel button leaves no gap in the layout.
				mCancelBtn.setVisibility(View.GONE);
			}
		}
	}

	public final void initEvent() {
		// Both buttons act only when a click listener is set. After the callback they dismiss the
		// dialog in mode 0, while any other dialog_mode leaves closing to the caller.
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onCancelClick();
					if (dialog_mode == 0) {
						CustomADVDialog.this.dismiss();
					}
				}
			}
		});
		mConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onConfirmClick();
					if (dialog_mode == 0) {
						CustomADVDialog.this.dismiss();
					}
				}
			}
		});
		// Title clicks only forward the event and never close the dialog.
		mTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onTextTitleClick();

				}
			}
		});

	}

	public void setOnDialogActionClickListener(
			OnDialogActionClickListener listener) {
		mClickListener = listener;
	}

	/**
	 * 物理返回按键监听
	 */
	public void setOnDialogBackPressedListener(
			OnDialogonBackPressedListener listener) {
		mOnDialogonBackPressedListener = listener;
	}

	/**
	 * RadioGroup监听
	 */
	public void setmRadioGroupOnCheckedChangeListener(
			RadioGroup.OnCheckedChangeListener listener) {
		mRadioGroupOnCheckedChangeListener = listener;
	}

	public interface OnDialogonBackPressedListener {
		void ononBackPressedListener();
	}

	public interface OnDialogActionClickListener {
		void onCancelClick();

		void onConfirmClick();

		void onTextTitleClick();
	}
}
