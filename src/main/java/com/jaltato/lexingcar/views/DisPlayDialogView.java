/*
 * A dialog that walks the user through starting screen projection: it shows a status title,
 * hotspot name and password fields, and one button whose action depends on mCheckState. show() and
 * the NetControl callbacks feed state codes into updateState, which sets the title, field
 * visibility, button text and mCheckState, and on success starts display and dismisses. Pressing
 * the button in the No_TCP state sends the typed credentials over Bluetooth through BleCTools,
 * saves them with SpHelper, and arms delayed handler messages for a 20 s timeout and 3 s resends.
 * BleEvent results cancel or reschedule those messages, and callback view updates go through the
 * main-looper handler.
 */
package com.jaltato.lexingcar.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.net.NetControl;
import com.jaltato.lexingcar.net.NetDfind;
import com.jaltato.lexingcar.utils.DisplayControl;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.utils.ToastUtils;

/**
 * 对dialog界面设置大小按钮文字按钮事件等
 */
public class DisPlayDialogView extends Dialog implements View.OnClickListener , NetControl.NetControlLissenner {


    /**
     * Image whose selected state mirrors whether DisplayControl is displaying; it starts as the
     * layout's view, but setImage can point it at a caller's image.
     */
    ImageView display_image;
    ImageView display_image_dialog;
    TextView dialog_title;
    TextView dialog_btnoff;
    EditText edit_wifissid;
    EditText edit_wifipsk;
    /**
     * Message what values for mHandler; each one is handled by its own branch of
     * Mhandler.dispatchMessage.
     */
    public static final int MSG_HANDLER_SHOWDISPLAY = 1;
    public static final int MSG_HANDLER_DIALOG = 2;
    public static final int MSG_HANDLER_SEND_IP_Reconnect = 4;
    public static final int MSG_HANDLER_WAITE_IP_TIMEOUT = 3;
    /**
     * Click type codes for ClickListenerInterface; only Clik_OFF is passed in this class.
     */
    public static final int Clik_OK = 0;
    public static final int Clik_OFF = 1;
    /**
     * Resend budget shared by all instances. The fresh-send path in onClick sets it to 4, and each
     * MSG_HANDLER_SEND_IP_Reconnect decrements it before checking, so 4 allows at most three
     * resends (at 3, 2 and 1) before the message is ignored at 0.
     */
    public static int reSendWifiNumber = 3;
    /**
     * Counts quick reconnects in onClick that reuse the saved server IP; once it passes 2 the
     * fresh-send path is taken instead. Nothing in this class resets it.
     */
    public static int spSendWifiNumber = 0;

    /**
     * Decides what the button does: only No_TCP sends credentials, and any other value just
     * dismisses. updateState starts each update at Connecting and overwrites it according to the
     * state code.
     */
    CheckState mCheckState = CheckState.Connecting;
    public enum CheckState{
        SUCCESS,
        NO_BLE,
        NO_WifiAP,
        No_STEAM,
        No_TCP,
        REConnect,
        Connecting,

    }

    /**
     * Bound to the main looper, so messages posted from network and Bluetooth callbacks change
     * views on the UI thread.
     */
    private class Mhandler extends Handler{

        public Mhandler(Looper looper){
            super(looper);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // The default dispatch runs first (handleMessage is not overridden), then the branches
            // below act on msg.what.
            super.dispatchMessage(msg);
            if(MSG_HANDLER_SHOWDISPLAY == msg.what){
                updateState(NetDfind.ControlStateLinsenner.Control_State_SUCCESS);
                return;
            }
            // Failure message: msg.obj carries the title text. The fields are cleared and shown
            // and the state is set to No_TCP, so the next press retries with newly typed
            // credentials.
            if(MSG_HANDLER_DIALOG == msg.what){
                String title = (String) msg.obj;
                setTitile(title);
                edit_wifipsk.setVisibility(View.VISIBLE);
                edit_wifissid.setVisibility(View.VISIBLE);
                dialog_btnoff.setText("连接");
                mCheckState = CheckState.No_TCP;
                edit_wifissid.setText("");
                edit_wifipsk.setText("");
                if(display_image != null){
                    if(DisplayControl.getIntance().IsDisplaying()){
                        display_image.setSelected(true);
                    }else {
                        display_image.setSelected(false);
                    }
                }
                return;

            }
            // Fires when nothing cancels it in time (20 s after a send, or 1 s after a Bluetooth
            // code 0 result) and switches the dialog to the Wi-Fi failure state.
            if(MSG_HANDLER_WAITE_IP_TIMEOUT == msg.what){
                updateState(NetDfind.ControlStateLinsenner.Control_State_wifiConnect_fail);
                return;
            }
            if(MSG_HANDLER_SEND_IP_Reconnect == msg.what){
                // The decrement comes before the check, so with the budget at 1 the message ends
                // here without sending.
                reSendWifiNumber -- ;
                if(reSendWifiNumber <= 0){
                    return;
                }
                // mSpHelper is created in the constructor, so it is ready before the dialog is
                // shown.
                String ssid = mSpHelper.getStringParameter("sp_screen_ssid","");
                String pks = mSpHelper.getStringParameter("sp_screen_pks","");
                if(!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(pks)){
                    // A resend re-arms the 20 s timeout only when BleCTools accepts it; the next
                    // resend itself is scheduled only by BleEvent code 2.
                    if(BleCTools.getIntence(mContext).sendWfiInfo(ssid,pks)){
                        mHandler.removeMessages(MSG_HANDLER_WAITE_IP_TIMEOUT);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_WAITE_IP_TIMEOUT,20000);
                    }
                }

            }
        }
    }

    /**
     * Ignores a null title, and does nothing before initView has found the title view.
     */
    public void setTitile(String title){
        if(title != null){
            if(dialog_title != null) {
                dialog_title.setText(title);
            }
        }
    }


    SpHelper mSpHelper ;
    View view;
    private LayoutInflater layoutInflater;
    Context mContext;
    Activity activity = null;
    Handler mHandler;
    /**
     * The context must be an Activity, because it is cast for DisplayControl.ShowActivity. Views
     * are inflated and the NetControl listener is registered before the dialog is ever shown.
     */
    public DisPlayDialogView (Context context){
        super(context);
        mHandler = new Mhandler(Looper.getMainLooper());//主线程
        this.mContext = context;
        mSpHelper = new SpHelper(context);
        activity = (Activity)context;
        layoutInflater = LayoutInflater.from(context);
        initView();
        setCancelable(true);//设置可取消
        initEvent();
    }

    private void initEvent() {
        // Registers this dialog to receive TCP, UDP and Bluetooth results from NetControl.
        NetControl.getIntance().setmNetControlLissenner(this);
    }

    /**
     * Lets the caller pass in its own image, so dismiss and the failure message update that
     * image's selected state instead of the layout's.
     */
    public void setImage(ImageView imageView){
        display_image = imageView;
    }

    /**
     * 自定义布局的大小，第一个参数是宽度，第二个是高度，均为占屏幕尺寸的比例，小于等于0时使用默认值
     * @param widthRatio
     * @param heightRatio
     */
    public void setAttributes(float widthRatio,float heightRatio){
        // Example: on a 1080 x 1920 screen, setAttributes(0, 0) gives 864 x 960 pixels and
        // setAttributes(0.5f, 0.25f) gives 540 x 480; any fraction is truncated by the int cast.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();//获取屏幕尺寸：
        int mScreenWidth = d.widthPixels;//屏幕宽
        int mScreenHeight = d.heightPixels;//屏幕高

        if(widthRatio <= 0){
            lp.width = (int)(mScreenWidth*(0.8));//宽度为屏幕的百分之八十
        }else {
            lp.width = (int)(mScreenWidth*(widthRatio));
        }
        if(heightRatio <= 0){
            lp.height = (int)(mScreenHeight*(0.50));//高度为屏幕的百分之50
        }else {
            lp.height = (int)(mScreenHeight*(heightRatio));
        }
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void TCPEvent(int event, int code) {
        if(event == NetDfind.TCPDfind.Server_ID_request_result){//tcp状态
            if(code == 1){
                //连接成功
                mHandler.removeMessages(MSG_HANDLER_SHOWDISPLAY);
                // Removing any pending success message first means two success reports close
                // together start display only once.
                mHandler.sendEmptyMessageDelayed(MSG_HANDLER_SHOWDISPLAY,50);
            }else {
                //连接失败
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DIALOG,"连接失败"),50);

            }

            return;
        }
        if(event == NetDfind.TCPDfind.Server_ID_connect_result){//tcp连接
            if(code == 0){
                //地址错误
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DIALOG,"连接地址错误"),50);
            }else if(code == -1){
                //连接失败
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DIALOG,"连接错误"),50);
            }
            return;
        }
    }

    /**
     * UDP results do not affect this dialog.
     */
    @Override
    public void UDPEvent(int event, int code) {

    }

    /**
     * 蓝牙发送wifi信息的回调。
     * @param event
     * @param code
     */
    @Override
    public void BleEvent(int event, int code) {
        // Only event 181 is handled. Code 2 schedules another credential resend in 3 s, code 1
        // cancels both the timeout and pending resends, and code 0 cancels them and shows the
        // failure state 1 s later through the timeout message.
        if (event == 181){
            if(code == 2){
                //半路重新发送
                mHandler.removeMessages(MSG_HANDLER_SEND_IP_Reconnect);
                mHandler.sendEmptyMessageDelayed(MSG_HANDLER_SEND_IP_Reconnect,3000);
            }else if(code == 1){
                //发送成功，等待netcontrol 进行tcp连接就可以
                mHandler.removeMessages(MSG_HANDLER_WAITE_IP_TIMEOUT);
                mHandler.removeMessages(MSG_HANDLER_SEND_IP_Reconnect);
                return;
            }else if(code == 0){
                mHandler.removeMessages(MSG_HANDLER_WAITE_IP_TIMEOUT);
                mHandler.removeMessages(MSG_HANDLER_SEND_IP_Reconnect);
                mHandler.sendEmptyMessageDelayed(MSG_HANDLER_WAITE_IP_TIMEOUT,1000);
            }

        }

    }

    /**
     * Called from the constructor; requestWindowFeature has to come before setContentView, or the
     * window rejects it.
     */
    public void initView(){
        view = layoutInflater.inflate(R.layout.display_dialog,null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏Title
        setContentView(view);//设置布局
        dialog_btnoff = (TextView) view.findViewById(R.id.dialog_cancel_btn);
        dialog_btnoff.setOnClickListener(this);
        display_image = (ImageView) view.findViewById(R.id.display_image);
        edit_wifissid = (EditText) view.findViewById(R.id.edit_wifissid);
        edit_wifipsk = (EditText) view.findViewById(R.id.edit_wifipsk);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        // Both image fields point at the same layout view.
        display_image_dialog = (ImageView) view.findViewById(R.id.display_image);
    }

    @Override
    public void show() {
        super.show();
        // Asks NetControl for the current overall state, so the dialog opens on the matching
        // screen.
        updateState(NetControl.getIntance().ChekState());
    }

    /**
     * Each call resets the button to the confirm text and refills the fields from the saved name
     * and password, then chooses the title, field visibility and state for the code. A code with
     * no branch leaves mCheckState at Connecting, so a press just dismisses.
     */
    private void updateState(int code) {
        dialog_btnoff.setText("确定");

        String ssid = mSpHelper.getStringParameter("sp_screen_ssid","");
        String pks = mSpHelper.getStringParameter("sp_screen_pks","");
        if(!TextUtils.isEmpty(ssid)){
            edit_wifissid.setText(ssid);
        }
        if(!TextUtils.isEmpty(pks)){
            edit_wifipsk.setText(pks);
        }
        mCheckState = CheckState.Connecting;
        if(code == NetDfind.ControlStateLinsenner.Control_State_SUCCESS){
            //开始投屏
            DisplayControl.getIntance().ShowActivity(activity);
            setTitile("开始投屏");
            mCheckState = CheckState.SUCCESS;
            dismiss();
        }else if(code == NetDfind.ControlStateLinsenner.Control_State_NO_BLE){
            setTitile("蓝牙未连接");
            edit_wifipsk.setVisibility(View.GONE);
            edit_wifissid.setVisibility(View.GONE);
            mCheckState = CheckState.NO_BLE;
        }else if(code == NetDfind.ControlStateLinsenner.Control_State_NO_WifiAP){
            setTitile("请先打开热点\n注意热点名称和密码的字符不要超过8位");
            edit_wifipsk.setVisibility(View.GONE);
            edit_wifissid.setVisibility(View.GONE);
            mCheckState = CheckState.NO_WifiAP;
        }else if(code == NetDfind.ControlStateLinsenner.Control_State_No_STEAM){
            setTitile("连接中..");
            edit_wifipsk.setVisibility(View.VISIBLE);
            edit_wifissid.setVisibility(View.VISIBLE);
            mCheckState = CheckState.No_TCP;
            dialog_btnoff.setText("重新连接");
        }
        else if(code == NetDfind.ControlStateLinsenner.Control_State_No_TCP){
            mCheckState = CheckState.No_TCP;
            edit_wifipsk.setVisibility(View.VISIBLE);
            edit_wifissid.setVisibility(View.VISIBLE);
            mCheckState = CheckState.No_TCP;
            // An empty NetDfind.serverIP means no server address is known yet, so the button
            // offers to connect rather than reconnect.
            if(TextUtils.isEmpty(NetDfind.serverIP)) {
                setTitile("投屏连接,确认热点已经打开");
                dialog_btnoff.setText("连接");
            }else {
                setTitile("连接中...");
                dialog_btnoff.setText("重新连接");
            }
        }else if(code  == NetDfind.ControlStateLinsenner.Control_State_wifiConnect_fail){
            setTitile("连接失败,确认热点是否打开");
            edit_wifipsk.setVisibility(View.VISIBLE);
            edit_wifissid.setVisibility(View.VISIBLE);
            dialog_btnoff.setText("重新连接");
            mCheckState = CheckState.No_TCP;
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(display_image != null){
            if(DisplayControl.getIntance().IsDisplaying()){
                display_image.setSelected(true);
            }else {
                display_image.setSelected(false);
            }
        }
    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * Callers get Clik_OFF after a credential send attempt on the fresh-send path.
     */
    public interface ClickListenerInterface  {
         void onclik(int clkType,String str);
    };

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_cancel_btn) {
            if(mCheckState !=  CheckState.No_TCP){
                dismiss();
                return;
            }
            if(mCheckState ==  CheckState.No_TCP){
                String ssid = edit_wifissid.getText().toString();
                String pks = edit_wifipsk.getText().toString();
                if(TextUtils.isEmpty(ssid)){
                    ToastUtils.Companion.showMsg(mContext,"热点名称和密码不能为空",Gravity.CENTER);

                    return;
                }
                if(TextUtils.isEmpty(pks)){
                    ToastUtils.Companion.showMsg(mContext,"热点名称和密码不能为空",Gravity.CENTER);

                    return;
                }
                // The limit is on the combined length: an 8-character name with an 8-character
                // password passes at 16, while 10 and 7 fail at 17.
                if(ssid.length() + pks.length() > 16){
                    ToastUtils.Companion.showMsg(mContext,"热点名称和密码不要超过8位",Gravity.CENTER);
                    return;
                }
                String serverIP = mSpHelper.getStringParameter("sp_screen_ip","");
                String oldSsid = mSpHelper.getStringParameter("sp_screen_ssid","");
                String oldPks = mSpHelper.getStringParameter("sp_screen_pks","");
                // Quick path: it needs a saved server IP and unchanged credentials. It sets
                // NetDfind.serverIP, starts the TCP connection directly alongside the Bluetooth
                // send, and arms the 20 s timeout.
                if(!TextUtils.isEmpty(serverIP) && ssid.equals(oldSsid) && pks.equals(oldPks)&&spSendWifiNumber <= 2){
                    BleCTools.getIntence(mContext).sendWfiInfo(ssid,pks);
                    spSendWifiNumber ++;
                    NetDfind.serverIP = serverIP;
                    setTitile("正在连接中...");
                    dialog_btnoff.setText("重新连接");
                    ToastUtils.Companion.showMsg(mContext,"开始连接",Gravity.CENTER);
                    NetControl.getIntance().startconnet(serverIP);
                    BleCTools.getIntence(mContext).sendWfiInfo(ssid,pks);
                    mHandler.removeMessages(MSG_HANDLER_WAITE_IP_TIMEOUT);
                    mHandler.sendEmptyMessageDelayed(MSG_HANDLER_WAITE_IP_TIMEOUT,20000);
                    return;

                }else {
                    // Fresh path: only when BleCTools accepts the send are the credentials saved,
                    // the budget reset, and the 20 s timeout and 3 s resend armed. A refused send
                    // just shows the Bluetooth hint.
                    if(BleCTools.getIntence(mContext).sendWfiInfo(ssid,pks)){
                        reSendWifiNumber = 4;
                        mSpHelper.setParameter("sp_screen_ssid",ssid);
                        mSpHelper.setParameter("sp_screen_pks",pks);
                        setTitile("连接中...");
                        dialog_btnoff.setText("重新连接");
                        ToastUtils.Companion.showMsg(mContext,"开始连接",Gravity.CENTER);
                        mHandler.removeMessages(MSG_HANDLER_WAITE_IP_TIMEOUT);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_WAITE_IP_TIMEOUT,20000);
                        mHandler.removeMessages(MSG_HANDLER_SEND_IP_Reconnect);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_SEND_IP_Reconnect,3000);
                    }else {
                        setTitile("连接失败\n请检查蓝牙是否连接");
                    }
                }
            }
            // Reached only from the fresh path, whether or not the send was accepted; every other
            // branch returns earlier.
            if (clickListenerInterface != null) {
                clickListenerInterface.onclik(Clik_OFF,"");
            }
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }
}
