/*
 * Shows a dialog for renaming the user's device, with a text field, an optional radio group, a
 * loading view and confirm, cancel and title actions. The constructor builds all views, and the
 * setters then write text, sizes and visibility onto them directly. Size and outside-touch
 * behaviour are applied in onCreate, which runs on the first show. Confirm validates the entered
 * name and then either sends it to the server before saving it, or saves it at once, depending on
 * the application's version type. After a save, the new name is written to both the in-memory user
 * info and the database.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.utils.DisplayUtil;
import com.jaltato.lexingcar.utils.ToastUtils;

public class DeviceInfoDialog extends Dialog{

    public TextView mConfirmBtn,mCancelBtn,mTitle,mContent;
    public String title;
    public String conten;
    public String confirm;
    public String cancel;
    public EditText edi_dialog_msg;

    public RadioGroup dialog_hini_radioGrop;

    public OnDialogActionClickListener mClickListener = null;

    public OnDialogonBackPressedListener mOnDialogonBackPressedListener = null;
    public RadioGroup.OnCheckedChangeListener mRadioGroupOnCheckedChangeListener = null;

    /**
     * Zero means no custom title color, so the title keeps its layout color.
     */
    public int mTitleColor = 0;
    /**
     * Sizes are in dp and are converted to pixels by setAttributes; the default is 300 wide by 250
     * high.
     */
    public float mHeight_dialog = 250, mWidth_dialog = 300;
    public boolean radioGrop_show = false;

    public Context mContext;

    public Button car_info_set;
    /**
     * This is read only in onCreate, so it must be set before the first show to affect
     * outside-touch cancelling.
     */
    public int dialog_mode= 0;

    public LoadingView dialog_loding;

    /**
     * initView runs here, so every view exists right after construction. The title, content and
     * button text fields are still null at this point, so caption text has to come from the
     * setters.
     */
    public DeviceInfoDialog(Context context) {
        super(context, R.style.MyDialog);

        mApp = (PhoneApplication) context.getApplicationContext();
        this.mContext = context;
        initView();
    }

    public PhoneApplication mApp;

    @Override
    public void onBackPressed() {
        // super runs first, so a cancelable dialog is already cancelled when the listener is
        // called.
        super.onBackPressed();
        if (mOnDialogonBackPressedListener != null) {
            mOnDialogonBackPressedListener.ononBackPressedListener();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 turns on dismiss-by-outside-touch; any other mode leaves the dialog's default
        // behaviour.
        if(dialog_mode == 0)
            setCanceledOnTouchOutside(true);
        initEvent();
        // A zero width or height skips resizing and keeps the size from the layout and style.
        if (mHeight_dialog != 0 && mWidth_dialog != 0) {
            setAttributes();
        }
    }

    /*
    * 设置dialog的宽与高
    * */
    public void setmWidth_h(float w, float h) {
        this.mHeight_dialog = h;
        this.mWidth_dialog = w;
    }

    public void setAttributes() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();

        // Both dimensions go through DisplayUtil.dip2px, so the same dp values give the same
        // physical size on screens of any density.
        params.width = DisplayUtil.dip2px(getContext(), mWidth_dialog);
        params.height = DisplayUtil.dip2px(getContext(), mHeight_dialog);
        mWindow.setAttributes(params);
    }

    /**
     * 设置RadioGroup是否显示
     *
     * @param is_show
     */
    public void setradioGropView(boolean is_show) {
        // The flag is stored and the radio group is updated at once, because the views already
        // exist.
        this.radioGrop_show = is_show;
        if (dialog_hini_radioGrop != null) {
            if (radioGrop_show)
                dialog_hini_radioGrop.setVisibility(View.VISIBLE);
            else
                dialog_hini_radioGrop.setVisibility(View.GONE);
        }
    }

    public void setEdishow(boolean is_show, String hini) {
        if (edi_dialog_msg != null) {
            if (is_show) {
                edi_dialog_msg.setVisibility(View.VISIBLE);
                // An empty or null hint keeps the previous hint and only shows the field.
                if (!TextUtils.isEmpty(hini))
                    edi_dialog_msg.setHint(hini);
            } else
                edi_dialog_msg.setVisibility(View.GONE);
        }
    }

    public void setEditype(int type) {
        if (edi_dialog_msg != null)
            edi_dialog_msg.setInputType(type);
    }

    public void setEdimsg(String msg) {
        if (edi_dialog_msg != null)
            edi_dialog_msg.setText(msg);
    }

    public String getEdimsg() {
        if (edi_dialog_msg != null)
            return edi_dialog_msg.getText().toString();
        // A null result is treated as an empty name by the confirm handler.
        return null;
    }

    public final void initView() {

        setContentView(R.layout.deviceinfo_dialog);
        car_info_set = (Button) findViewById(R.id.car_info_set);
        car_info_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog_loding = (LoadingView) findViewById(R.id.dialog_loding);
        // Stays hidden until a confirm starts the server rename.
        dialog_loding.setVisibility(View.GONE);
        mConfirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
        mCancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
        mTitle = (TextView) findViewById(R.id.dialog_title);
        edi_dialog_msg = (EditText) findViewById(R.id.edi_dialog_msg);

        dialog_hini_radioGrop = (RadioGroup) findViewById(R.id.dialog_hini_radioGrop);
        if (radioGrop_show)
            dialog_hini_radioGrop.setVisibility(View.VISIBLE);
        else
            dialog_hini_radioGrop.setVisibility(View.GONE);

        // The outer listener is read on each change, so it can be set or replaced after
        // construction.
        dialog_hini_radioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if( mRadioGroupOnCheckedChangeListener != null)
                    mRadioGroupOnCheckedChangeListener.onCheckedChanged(group,checkedId);
            }
        });

        if (title != null) {
            mTitle.setText(title);
            if (mTitleColor != 0) {
                mTitle.setTextColor(mTitleColor);
            }
        }

        mContent = (TextView) findViewById(R.id.dialog_content);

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

    public void setDialogTitleSize(float size){
        if (mTitle != null) {

            // The size is taken in sp, so it follows the user's font scale.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        }
    }
    /**
     * 设置标题
     */
    public void setDialogTitle(String title) {
        this.title = title;

        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * 设置dialog模式，为0时点击外部可关闭dialog
     */
    public void setDiaLogMode(int type){
        this.dialog_mode =type;
    }
    /**
     * 设置标题颜色
     */
    public void setDialogTitleColor(int color,int moude) {
        this.mTitleColor = color;
        // This also overwrites the dialog mode, so it affects outside-touch cancelling if called
        // before show.
        dialog_mode = moude;
        // A color of 0 stores "no color" and leaves the title's current color as it is.
        if (color != 0 && mTitle != null) {
            mTitle.setTextColor(color);
        }
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setDialogContent(String content) {

        this.conten = content;

        if (mContent != null) {
            mContent.setText(content);
        }
    }
    /**
     * 设置内容大小
     */
    public void setDialogContentSize(float Content_size) {
        if(mContent !=null)
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,Content_size);
    }


    /**
     * 确定按钮显示文本
     *
     * @param string
     */
    public void setDialogconfirmbtn(String string) {
        this.confirm = string;
        if (mConfirmBtn != null)
            mConfirmBtn.setText(string);
    }

    /**
     * 取消按钮文本
     *
     * @param string
     */
    public void setDialogcancel(String string) {
        this.cancel = string;
        if (mCancelBtn != null)
            mCancelBtn.setText(string);
    }

    public void setDialogcancelShow(boolean off_show) {
        if (mCancelBtn != null) {
            if (off_show)
                mCancelBtn.setVisibility(View.VISIBLE);
            else
                mCancelBtn.setVisibility(View.GONE);
        }
    }

    public void setDialogRadioGroupCheck(int type) {
        if (dialog_hini_radioGrop != null) {
            // -1 clears the selection; any other value is treated as the view id of the radio
            // button to check.
            if (type == -1) {
                dialog_hini_radioGrop.clearCheck();
            } else
                dialog_hini_radioGrop.check(type);
        }
    }

    public final void initEvent() {
        //设置取消按钮被点击后，向外界提供监听
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onCancelClick();
                }
                // The cancel listener runs before the dismiss, so it still sees the dialog's views
                // and text.
                dismiss();
            }
        });

        //设置确认按钮被点击后，向外界提供监听
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The listener is called before the name is checked, so it also fires when the
                    // name is empty.
                    mClickListener.onConfirmClick();
                }
                final String my_car_name = getEdimsg();
                // A null or empty name only shows a toast, and the dialog stays open.
                if( TextUtils.isEmpty(my_car_name)){
                    ToastUtils.Companion.showMsg(mContext,"名称不能为空", Gravity.CENTER);
                }else{

                    // Version type 1 sends the name to the server first; any other value saves it
                    // locally at once.
                    if(mApp.GetVersionNewstype() == 1){
                        dialog_loding.setVisibility(View.VISIBLE);
                        // The rename is keyed by the device serial btSn held in the current user
                        // info.
                        HttpManage.getInstance(mContext).SetNameTerminals_fxft(mApp.mUserInfo.btSn, my_car_name,new HttpResultListener.HttpRemoteControlListener() {
                            @Override
                            public void fail(String meg) {
                                // On failure the server's message is shown and the dialog stays
                                // open, so the user can retry.
                                ToastUtils.Companion.showMsg(mContext,meg, Gravity.CENTER);
                                dialog_loding.setVisibility(View.GONE);

                            }

                            @Override
                            public void success() {
                                ToastUtils.Companion.showMsg(mContext,"设置成功", Gravity.CENTER);
                                dialog_loding.setVisibility(View.GONE);
                                // The in-memory nickname and the database row are updated only
                                // after the server confirms. The database call passes the user
                                // name, login id, serial and new name, and fills the other
                                // positional arguments with null or fixed values.
                                mApp.mUserInfo.device_nike = my_car_name;
                                DBManager.getIntence(mContext).UpdateUser(mApp.mUserInfo.userName,
                                        String.valueOf(mApp.mUserInfo.loginId)
                                        , null, null, null, null, false, 0,mApp.mUserInfo.btSn, 10000, null, null,my_car_name, null, null,null);
                                dismiss();
                            }
                        });
                    }else {

                        // Same local update as the server success path, but without a network call
                        // or loading view.
                        ToastUtils.Companion.showMsg(mContext,"设置成功", Gravity.CENTER);
                        mApp.mUserInfo.device_nike = my_car_name;
                        DBManager.getIntence(mContext).UpdateUser(mApp.mUserInfo.userName,
                                String.valueOf(mApp.mUserInfo.loginId)
                                , null, null, null, null, false, 0,mApp.mUserInfo.btSn, 10000, null, null,my_car_name, null, null,null);

                        dismiss();
                    }
                }

            }
        });

        // Title clicks are only forwarded to the listener and do not close the dialog.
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
        this.mClickListener = listener;

    }

    public void setOnDialogBackPressedListener(
            OnDialogonBackPressedListener listener) {
        this.mOnDialogonBackPressedListener = listener;
    }

    public void setmRadioGroupOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener listener){
        this.mRadioGroupOnCheckedChangeListener = listener;
    }
    public interface OnDialogActionClickListener {
        void onTextTitleClick();
        void onCancelClick();
        void onConfirmClick();
    }

    public interface OnDialogonBackPressedListener {
        void ononBackPressedListener();
    }

}
