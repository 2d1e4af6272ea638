/*
 * A pairing dialog that binds the phone either to the car unit (mode 0) or to a card (mode 1),
 * driven by a small state machine held in bind_state. The text setters store their values in
 * fields, so they can be called before the dialog is shown, and initView applies them once the
 * layout is inflated. The confirm button advances the state, sends events through the
 * application's BLE tools and posts a delayed main-thread message that acts as a pairing timeout
 * unless a later state change removes it. setBind_state keeps the shared flags
 * BindingDeviceActivity.Is_binded_finsh and the BLE tools' isBindHid in step with the state, and
 * it hides the spinner when pairing stops.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.ble.ClsUtils;
import com.jaltato.lexingcar.utils.DisplayUtil;

public class CustomBindDialog extends Dialog {
    public Context mContext;
    public PhoneApplication mApp;
    /**
     * These views stay null until initView runs, which is why every setter checks them for null
     * before touching them.
     */
    public TextView mTitle, mContent,mConfirmBtn, mCancelBtn;
    public OnDialogActionClickListener mClickListener = null;
    /**
     * Zero means no custom colour: initView applies a non-zero value, and only when a title has
     * been set.
     */
    public int mTitleColor=0;
    /**
     * title, conten, confirm and cancel keep text given before the views exist, and initView
     * copies each non-null one onto its view.
     */
    public String title;
    public String conten;
    public String confirm;
    public String cancel;
    /**
     * These sizes are in dp. onCreate resizes the window only when both are non-zero, so setting
     * either one to 0 keeps the theme's size.
     */
    public float mHeight_dialog=200;
    public float mWidth_dialog=250;
    /**
     * Both button handlers read this to choose the next step; setBind_state describes each value.
     */
    public int bind_state=0;
    /**
     * Only 0 and 1 have mode-specific branches. Any other value skips the flag updates and the
     * start events.
     */
    public int my_work_mode=0;//0:绑定车机 1:绑定卡片
    /*****卡片绑定******/
    public EditText edi_dialog_msg;
    public RadioGroup dialog_hini_radioGrop;
    /**
     * initView reads this only once, so sethiniView must be called before the dialog is first
     * shown.
     */
    public boolean radioGrop_show = false;
    /**************/
    public ProgressBar my_loading;
    public static final int MSG_HANDLER_UPDATE_progress = 3;
    /**
     * The message is posted with a delay when pairing starts, and setBind_state removes it for
     * every state except 1. Using the main looper makes the view updates it triggers run on the UI
     * thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper())
    {
        public void dispatchMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_HANDLER_UPDATE_progress:
                    String BtName= mApp.GetBtName();
                    // In car mode the timeout always counts as a failure: it names the Bluetooth
                    // device, offers manual connection and enters state 2.
                    if(my_work_mode==0) {
                        setDialogContent("连接失败，请检查是否允许了蓝牙权限，若搜索连接不上蓝牙:" + BtName + "请断开电源空开三十秒后重新连接");
                        setDialogconfirmbtn("手动连接");
                        setBind_state(2);
                    }else if(my_work_mode==1){
                        // When the application's yb_card_car_hid_swit is 1, a card timeout is
                        // treated as success through state 3 instead of failure.
                        if(mApp.yb_card_car_hid_swit==1){
                            setBind_state(3);
                        }else {
                            String HIDName = mApp.GetHIDName();
                            setDialogContent("配对失败，请检查是否允许了蓝牙权限，若搜索连接不上蓝牙:" + HIDName + "请断开电源空开三十秒后重新连接");
                            setDialogconfirmbtn("重新配对");
                            setBind_state(2);
                        }
                    }
                    break;

                default:
                    break;
            }
        };
    };

    public CustomBindDialog(Context context)
    {
        super(context, R.style.MyDialog);
        // The application context must be a PhoneApplication, or this cast throws
        // ClassCastException.
        mApp = (PhoneApplication) context.getApplicationContext();
        mContext = context;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initView must run before initEvent, because initEvent attaches listeners to buttons that
        // initView looks up.
        initView();
        initEvent();
        if(mHeight_dialog!=0&&mWidth_dialog!=0){
            setAttributes();
        }
    }
    /**
     * The timeout handler and every branch of setBind_state read this when they run, so set it
     * before pairing starts.
     */
    public void setMy_work_mode(int my_work_mode){
        this.my_work_mode=my_work_mode;
    }
    /**
     * Width comes first. The call has an effect only before onCreate, because that is where
     * setAttributes is called.
     */
    public void setmWidth_h(float width,float height){
        this.mHeight_dialog=height;
        this.mWidth_dialog=width;
    }
    public void setAttributes(){
        Window window = this.getWindow();
        WindowManager.LayoutParams wp = window.getAttributes();
        // DisplayUtil.dip2px converts the dp sizes, and the results replace the window's layout
        // width and height.
        int widthpx = DisplayUtil.dip2px(this.getContext(),mWidth_dialog);
        int heightpx = DisplayUtil.dip2px(this.getContext(),mHeight_dialog);
        wp.width = widthpx;
        wp.height = heightpx;
        window.setAttributes(wp);
    }
    public void sethiniView(boolean show){
        radioGrop_show=show;
    }
    public void setEdishow(boolean isshow){
        // Before onCreate the field is null, so the call does nothing.
        if(edi_dialog_msg!=null) {
            if (isshow)
                edi_dialog_msg.setVisibility(View.VISIBLE);
            else
                edi_dialog_msg.setVisibility(View.GONE);
        }
    }
    public void setEdimsg(String msg){
        if(edi_dialog_msg!=null)
            edi_dialog_msg.setText(msg);
    }
    public String getEdimsg(){
        if(edi_dialog_msg!=null)
            return edi_dialog_msg.getText().toString();
        // Returns null rather than empty text when called before the layout is inflated.
        return null;
    }
    public final void initView()
    {
        setContentView(R.layout.fragment_bindhini_dialog);
        my_loading=(ProgressBar)findViewById(R.id.my_loading);
        // The spinner starts hidden, and only setBind_state(1) shows it.
        my_loading.setVisibility(View.GONE);
        mConfirmBtn = (TextView)findViewById(R.id.dialog_confirm_btn);
        mCancelBtn = (TextView)findViewById(R.id.dialog_cancel_btn);
        mTitle = (TextView)findViewById(R.id.dialog_title);
        /*****卡片绑定******/
        edi_dialog_msg=(EditText)findViewById(R.id.edi_dialog_msg);
        dialog_hini_radioGrop=(RadioGroup)findViewById(R.id.dialog_hini_radioGrop);
        if(radioGrop_show){
            dialog_hini_radioGrop.setVisibility(View.VISIBLE);
        }else {
            dialog_hini_radioGrop.setVisibility(View.GONE);
        }
        /**************/
        if (title != null){
            mTitle.setText(title);
            if(mTitleColor!=0) {
                mTitle.setTextColor(mTitleColor);
            }
        }

        mContent = (TextView)findViewById(R.id.dialog_content);
        if (conten != null){
            mContent.setText(conten);
        }

        if (confirm != null){
            mConfirmBtn.setText(confirm);
        }

        if (cancel != null){
            mCancelBtn.setText(cancel);
        }
    }
    public void setDialogTitle(String title){
        this.title=title;
        if(mTitle!=null) {
            mTitle.setText(title);
        }
    }

    /**0:正常状态，显示配对按钮，1：正在配对中，2：配对失败，可以手动连接*/
    public void setBind_state(int state){
        // Beyond 0 to 2, state 3 shows the success text and states 4 and 5 also stop pairing. Any
        // other value is stored but triggers nothing.
        this.bind_state=state;
        switch (bind_state){
            case 0:
            case 2:
                // Leaving pairing clears the current mode's in-progress flag, removes the pending
                // timeout and hides the spinner.
                if(my_work_mode==0) {
                    BindingDeviceActivity.Is_binded_finsh=false;
                }else if(my_work_mode==1){
                    mApp.getBleCTools().isBindHid=false;
                }
                if(mHandler!=null)
                    mHandler.removeMessages(MSG_HANDLER_UPDATE_progress);
                if(my_loading!=null)
                    my_loading.setVisibility(View.GONE);
                break;
            case 1:
                if(my_work_mode==0){
                    // Event 27 is sent here only when the shared flag changes from false to true,
                    // and the flag is then set to true.
                    if(!BindingDeviceActivity.Is_binded_finsh) {
                        mApp.getBleCTools().sendEventSate(27,1);
                    }
                    BindingDeviceActivity.Is_binded_finsh=true;
                }else if(my_work_mode==1){
                    mApp.getBleCTools().isBindHid=true;
                }
                if(my_loading!=null)
                    my_loading.setVisibility(View.VISIBLE);
                break;
            case 3://配对成功
                if(my_work_mode==0){
                    BindingDeviceActivity.Is_binded_finsh=false;
                }else if(my_work_mode==1){
                    mApp.getBleCTools().isBindHid=false;
                }
                setDialogContent("感应配对成功");
                setDialogconfirmbtn("确认");
                if(my_loading!=null)
                    my_loading.setVisibility(View.GONE);
                if(mHandler!=null)
                    mHandler.removeMessages(MSG_HANDLER_UPDATE_progress);
                break;
            // In these states car mode leaves Is_binded_finsh true, unlike states 0, 2 and 3,
            // while card mode still clears isBindHid.
            case 4:
            case 5:
                if(my_work_mode==0){
                    BindingDeviceActivity.Is_binded_finsh=true;
                }else if(my_work_mode==1){
                    mApp.getBleCTools().isBindHid=false;
                }
                if(mHandler!=null)
                    mHandler.removeMessages(MSG_HANDLER_UPDATE_progress);
                if(my_loading!=null)
                    my_loading.setVisibility(View.GONE);
                break;
        }
    }
    public int getBind_state(){
       return bind_state;
    }
    public void setDialogTitleColor( int color,int bg_res){
        // Only initView applies this colour, so call it before the dialog is shown.
        this.mTitleColor=color;
    }
    public void setDialogContent(String txt){
        this.conten=txt;
        if(mContent!=null) {
            mContent.setText(txt);
        }
    }
    public void setDialogconfirmbtn(String txt){
        this.confirm=txt;
        if(mConfirmBtn!=null)
            mConfirmBtn.setText(txt);
    }
    public void setDialogcancel(String txt){
        this.cancel=txt;
        if(mCancelBtn!=null)
            mCancelBtn.setText(txt);
    }
    public final void initEvent()
    {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From state 0 the dialog shows the connecting text, enters state 1, sends the
                // mode's start event (car mode also starts a Bluetooth search) and posts a 40000
                // ms timeout.
                if(bind_state==0){
                    setDialogContent("正在连接车辆配对中......");
                    setDialogconfirmbtn("手动连接");
                    setBind_state(1);
                    if(my_work_mode==0) {
                        mApp.getBleCTools().sendEventSate(27, 1);
                        ClsUtils.searchBt(mContext, mApp.getBleCTools().getmBluetoothAdapter());
                    }else if(my_work_mode==1){
                        mApp.getBleCTools().sendEventSate(14, 1);
                    }
                    // Removing the message first keeps at most one timeout pending.
                    mHandler.removeMessages(MSG_HANDLER_UPDATE_progress);
                    mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE_progress,40000);
                }else if(bind_state==1||bind_state==2||bind_state == 5){
                    // In car mode, states 1, 2 and 5 all move to state 4 and open the system
                    // Bluetooth settings for a manual connection, then close the dialog.
                    if(my_work_mode==0) {
                        setBind_state(4);
                        mApp.getBleCTools().sendEventSate(27,1);
                        mHandler.removeMessages(MSG_HANDLER_UPDATE_progress);
                        /*手动连接需要去设置蓝牙页面进行手动连接，这里直接跳转到
                         * 蓝牙设置页面
                         * */
                        Intent btIntent = new Intent();
                        btIntent.setAction("android.settings.BLUETOOTH_SETTINGS");
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        btIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(btIntent);
                        dismiss();
                    }else if(my_work_mode==1){
                        if(bind_state==1){//重新配对设置
                            Intent btIntent = new Intent();
                            btIntent.setAction("android.settings.BLUETOOTH_SETTINGS");
                            btIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(btIntent);
                            dismiss();
                        }else if(bind_state==2){
                            setDialogContent("正在连接车辆配对中......");
                            setDialogconfirmbtn("手动连接");
                            setBind_state(1);
                            mApp.getBleCTools().sendEventSate(14, 1);
                            mHandler.removeMessages(MSG_HANDLER_UPDATE_progress);
                            mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE_progress,30000);
                        }else {
                            dismiss();
                        }
                    }
                }else if (bind_state==3){
                    // Going back to state 0 clears the mode flag and the timeout before the dialog
                    // closes, so it opens fresh next time.
                    setBind_state(0);
                    dismiss();
                }
                // This runs after every confirm click, whatever the state, and it reports
                // onCancelClick.
                if (mClickListener != null)  mClickListener.onCancelClick();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //解除绑定状态
                if(bind_state==5)
                    mApp.getBleCTools().sendEventSate(26, 0);
                // Every cancel resets to state 0, which clears the flag and the timeout, and
                // reports onConfirmClick before closing.
                setBind_state(0);
                if (mClickListener != null)  mClickListener.onConfirmClick();
                dismiss();
            }
        });
    }

    public void setOnDialogActionClickListener(OnDialogActionClickListener listener){
        this.mClickListener = listener;
    }

    //Dialog界面操作监听接口　
    public interface OnDialogActionClickListener {
        /**
         * The confirm button calls onCancelClick and the cancel button calls onConfirmClick, the
         * reverse of what the comments below describe.
         */
        void onTextTitleClick();

        /** 确认按钮被点击后触发 */
        void onCancelClick();

        /**
         * 取消按钮被点击后触发，随后对话框关闭
         */
        void onConfirmClick();
    }
}
