/*
 * Builds a prompt dialog from R.layout.fragment_dialog with a title, content text, an optional
 * edit box, an optional radio group and confirm/cancel buttons, and passes clicks on to listeners
 * the caller supplies. The constructor inflates the layout and finds the views at once, so each
 * setter both stores its value in a field and updates the view immediately. When the dialog is
 * first shown, onCreate wires the click handlers and resizes the window from the dp width and
 * height fields. dialog_mode 0 turns on closing by an outside touch and dismisses the dialog after
 * a confirm or cancel click.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.DisplayUtil;

/**
 * 提示框, 显示提示信息以及确定取消按钮
 */
public class CustomDialog extends Dialog {

    public PhoneApplication mApp;
    public TextView mConfirmBtn;
    public TextView mCancelBtn;
    public TextView mTitle;
    public TextView mContent;
    public Context mContext;
    public EditText edi_dialog_msg;
    public RadioGroup dialog_hini_radioGrop;

    /**
     * Optional callbacks; each stays null until its setter runs, and every call site checks for
     * null before using it.
     */
    public OnDialogActionClickListener mClickListener = null;
    public OnDialogonBackPressedListener mOnDialogonBackPressedListener = null;
    public RadioGroup.OnCheckedChangeListener mRadioGroupOnCheckedChangeListener = null;

    //标题, 内容, 确认, 取消
    public String title;
    /**
     * Stored copies of the content and button text, written by the setters alongside the views.
     */
    public String conten;
    public String confirm;
    public String cancel;

    /**
     * 0 means no custom title color; a nonzero ARGB value is applied to the title view.
     */
    public int mTitleColor = 0;
    /**
     * Window size in dp, applied in onCreate; if either value is 0 the resize is skipped and the
     * theme's size stays.
     */
    public float mHeight_dialog =  210;//用户设置的高度(dp)
    public float mWidth_dialog =  250;//用户设置的宽度(dp)
    public boolean radioGrop_show = false;
    /**
     * 0: an outside touch cancels the dialog and confirm/cancel clicks dismiss it; any other value
     * keeps the dialog open after those clicks.
     */
    public int dialog_mode = 0;

    /**
     * 接口, 提示框 按钮监听方法
     */
    public interface OnDialogActionClickListener {
        public void onConfirmClick(); //按下确定
        public void onCancelClick();  //按下取消
        public void onTextTitleClick(); //按下标题
    }
    public interface OnDialogonBackPressedListener {
        void ononBackPressedListener();//按返回键
    }

    /**
     * 创建提示框
     * @param context - Context
     */
    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
        // The application context must be a PhoneApplication, or this cast throws
        // ClassCastException.
        mApp = (PhoneApplication) context.getApplicationContext();
        mContext = context;
        // Inflating here rather than in onCreate lets callers use the setters right after
        // construction, before show.
        initView();
    }


    @Override
    public void onBackPressed() {
        // The base handler cancels the dialog when it is cancelable; the listener is called
        // afterwards.
        super.onBackPressed();
        if (mOnDialogonBackPressedListener!=null){
            mOnDialogonBackPressedListener.ononBackPressedListener();//回调返回键接口
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read only when the dialog is first created, so setDiaLogMode must run before the first
        // show to affect outside touches; the click handlers read dialog_mode at click time
        // instead.
        if (dialog_mode == 0){
            //默认模式下, 点击外部区域关闭dialog
            setCanceledOnTouchOutside(true);
        }
        initEvent();
        // With the default fields this resizes the window to 250 x 210 dp; calling setmWidth_h(0,
        // 0) beforehand keeps the theme's size.
        if (mHeight_dialog !=0 &&  mWidth_dialog !=0 ){
            setAttributes();
        }
    }



    /**
     * 设置dialog宽高(dp)
     * @param width
     * @param height
     */
    public void setmWidth_h(float width ,float height){
        // Only stores the values; they take effect in onCreate, so call this before the first
        // show, or call setAttributes afterwards.
        mHeight_dialog =  height;//用户设置的高度
        mWidth_dialog =  width;//用户设置的宽度
    }

    /**
     * 重新设置dialog 的 属性,宽高
     */
    public void setAttributes(){
        //重新设置dialog的属性
         Window dialogWindow = this.getWindow();
             // Both sizes are converted from dp to pixels and written back, overriding the size
             // the layout would give.
             WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtil.dip2px(getContext(),  mWidth_dialog);
            lp.height = DisplayUtil.dip2px(getContext(),  mHeight_dialog);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 设置 单选布局 是否显示
     * @param is
     */
    public void setradioGropView(boolean is) {
        this.radioGrop_show = is;
        if (dialog_hini_radioGrop !=null){
            if (is ){
                dialog_hini_radioGrop.setVisibility(View.VISIBLE);
            }else {
                dialog_hini_radioGrop.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置 Edi布局
     * @param is -
     * @param msg -
     */
    public void setEdishow(boolean is , String msg){
        if (edi_dialog_msg!=null){
            if (is){
                edi_dialog_msg.setVisibility(View.VISIBLE);
                // A null or empty msg leaves the current hint unchanged.
                if (!TextUtils.isEmpty(msg)){
                    edi_dialog_msg.setHint(msg);
                }
            }else {
                edi_dialog_msg.setVisibility(View.GONE);
            }
        }
    }

    public void setEditype(int type){
        if (edi_dialog_msg!=null){
            edi_dialog_msg.setInputType(type);
        }
    }
    public void setEdimsg(String msg){
        if (edi_dialog_msg!=null){
            edi_dialog_msg.setText(msg);
        }
    }
    /**
     * Returns the typed text, or null only when the layout has no edi_dialog_msg view.
     */
    public String  getEdimsg(){
        if (edi_dialog_msg!=null){
            return edi_dialog_msg.getText().toString();
        }
       return null;
    }

    /**
     * 初始化,设置 默认按钮,和编辑框内容
     */
    public final void initView(){
        // The buttons, title and radio group found here are used without null checks, so the
        // layout must contain these ids.
        setContentView(R.layout.fragment_dialog);
        mConfirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
        mCancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
        mTitle = (TextView) findViewById(R.id.dialog_title);
        edi_dialog_msg = (EditText) findViewById(R.id.edi_dialog_msg);

        dialog_hini_radioGrop = (RadioGroup) findViewById(R.id.dialog_hini_radioGrop);
        // From the constructor radioGrop_show still holds its initial false, so the group starts
        // hidden until setradioGropView(true) is called.
        if (radioGrop_show == true){
            dialog_hini_radioGrop.setVisibility(View.VISIBLE);
        }else {
            dialog_hini_radioGrop.setVisibility(View.GONE);
        }
        // One fixed inner listener is installed; it looks up mRadioGroupOnCheckedChangeListener at
        // each event, so the outer listener can be set or replaced at any time. The id passed on
        // is the checked button's id, or -1 when the selection is cleared.
        dialog_hini_radioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //i: checkedID  ; 例如： dialog_hinit_png --> 值为 R.id.dialog_hinit_png

                    if (mRadioGroupOnCheckedChangeListener!=null){
                        mRadioGroupOnCheckedChangeListener.onCheckedChanged(radioGroup,i);
                    }

            }
        });


        // These fields have no initializers, so from the constructor they are null and the
        // layout's own text stays until the matching setter runs.
        if (title!=null){
            mTitle.setText(title);
            if (mTitleColor!=0){
                mTitle.setTextColor(mTitleColor);
            }
        }


        mContent = (TextView) findViewById(R.id.dialog_content);
        if (conten!=null){
            mContent.setText(conten);
        }
        if (confirm!=null){
            mConfirmBtn.setText(confirm);
        }
        if (cancel!=null){
            mCancelBtn.setText(cancel);
        }
    }
    //设置标题字体大小(sp)
    public void setDialogTitleSize(float dimension){
        if (mTitle!=null){
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,dimension);
        }

    }

    /**
     * 设置 dialog-->title的内容
     * @param text
     */
    public void setDialogTitle(String text){
        this.title = text;
        if (mTitle!=null){
            mTitle.setText(text);
        }
    }

    /**
     * 设置dialog模式
     * @param mode 0--点击按钮后销毁dialog; 其他值--不销毁
     */
    public void setDiaLogMode(int mode) {
        // Affects later button clicks at once; outside-touch closing only changes if this is set
        // before the first show.
        dialog_mode = mode;
    }

    /**
     * 设置 dialog-- title的 颜色, 以及dialog模式
     * @param colorInt
     */
    public void setDialogTitleColor(int colorInt , int mode){
        // Also overwrites dialog_mode; a colorInt of 0 leaves the current title color on screen
        // but still records 0.
        this.mTitleColor = colorInt;
        this.dialog_mode = mode;
        if (colorInt!=0){
            if (mTitle!=null){
                mTitle.setTextColor(colorInt);
            }
        }
    }

    /**
     * 设置 dialog-- content的 内容
     * @param text
     */
    public void setDialogContent(String text){
        this.conten = text;
        if (mContent!=null){
            mContent.setText(text);
        }
    }

    /**
     * 设置 dialog-- content的 内容 字体大小
     * @param dimension
     */
    public void setDialogContentSize(float dimension){
        if (mContent!=null){
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimension);
        }

    }


    /**
     *  设置 确定按钮内容
     * @param btn
     */
    public void setDialogconfirmbtn(String btn){
        this.confirm = btn;
        if (mConfirmBtn!=null){
            mConfirmBtn.setText(btn);
        }
    }
    /**
     * 设置 取消按钮
     * @param cancel
     */
    public void setDialogcancel(String cancel){
        this.cancel = cancel;
        if (mCancelBtn!=null){
            mCancelBtn.setText(cancel);
        }
    }

    /**
     * 设置取消按钮 是否显示
     * @param is
     */
    public void  setDialogcancelShow(boolean is){
        if (mCancelBtn!=null){
            if (is){
                mCancelBtn.setVisibility(View.VISIBLE);
            }else {
                mCancelBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置radioGrop选项, -1 为清除选择
     *  例如： dialog_hinit_png
     * @param radioBtn 中某个按钮-->值为 R.id.dialog_hinit_png
     */
    public void setDialogRadioGroupCheck(int radioBtn){
        if (dialog_hini_radioGrop != null) {
            // -1 clears the selection; any other value is passed to check as a button id.
            if (radioBtn == -1) {
                dialog_hini_radioGrop.clearCheck();
            }else {
                dialog_hini_radioGrop.check(radioBtn);
            }
        }
    }

    /**
     * Called from onCreate, after initView has assigned the buttons and title.
     */
    public final void initEvent(){
        //取消按钮被点击
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a click listener the button does nothing, not even dismiss; with one,
                // the callback runs first and the dialog is dismissed only in mode 0.
                if (mClickListener != null){
                    mClickListener.onCancelClick();   //回调函数
                    //为0 销毁dialog,不为0, dialog不销毁
                    if (dialog_mode == 0){
                        dismiss();
                    }
                }
            }
        });
        //确认按钮点击
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as cancel: the confirm callback runs before any dismiss.
                if (mClickListener != null) {
                    mClickListener.onConfirmClick();//回调函数
                    //为0 销毁dialog,不为0, dialog不销毁
                    if (dialog_mode == 0){
                        dismiss();
                    }
                }
            }
        });

        //标题点击
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title clicks never dismiss the dialog, whatever the mode.
                if (mClickListener != null) {
                    mClickListener.onTextTitleClick();//回调函数
                }
            }
        });
    }

    /**
     * 设置按钮监听接口
     * @param listener
     */
    public void setOnDialogActionClickListener(OnDialogActionClickListener listener){
        // Can be set before or after show, since the handlers read the field at click time.
        this.mClickListener = listener;
    }

    /**
     * 设置onBackPressed监听接口
     * @param listener
     */
    public void setOnDialogBackPressedListener(OnDialogonBackPressedListener  listener){
        this.mOnDialogonBackPressedListener = listener;
    }

    /**
     * 设置 radioGrop 监听
     * @param listener
     */
    public void setmRadioGroupOnCheckedChangeListener( RadioGroup.OnCheckedChangeListener listener){
        this.mRadioGroupOnCheckedChangeListener = listener;
    }

}
