/*
 * Service tab screen that binds its views once in onCreateView, shows the saved address name and a
 * car nickname, and routes taps. The navigation images hand control back to the host MainActivity,
 * the store image shows a not-supported toast, the customer-service image opens a web page in
 * WebViewActivity, and the QR image opens a bundled picture after asking for camera and storage
 * permissions. onAttach must run first, because initView reads mApplication and mainActivity. A
 * main-looper handler is cleared in onDestroy.
 */
package com.jaltato.lexingcar.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.MainActivity;
import com.jaltato.lexingcar.activitys.WebViewActivity;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.utils.ToastUtils;

public class FuWuFragment extends Fragment {

    public TextView fuwu_txt_daohang_adrss;
    public ImageView fuwu_imag_daohang;
    public ImageView fuwu_map;

    public ImageView fuwu_imag_mendian,imge_kefu;
    public LinearLayout fuwu_shouhou,fuwu_jishuzhichi;
    public LinearLayout fuwu_cheyou,fuwu_newdevice;

    //上下文对象
    public Context mContext;

    public View mRootView = null;
    /**
     * Message code matched in mHandler's switch.
     */
    public static final int HAND_MSG_LUNBOTU =1;

    public PhoneApplication mApplication;
    public HttpManage mHttpManage;

    public ImageView fuwu_qrcode;
    /**
     * Host activity, cast in onAttach, so the fragment must live in a MainActivity; the QR and
     * navigation handlers use it.
     */
    public MainActivity mainActivity;

    public TextView car_name;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
        mApplication = (PhoneApplication) ((BaseActivity)context).getApplication();
        mHttpManage = HttpManage.getInstance(mApplication);
         // This runs after super.onAttach, when getActivity() already returns the host.
         mainActivity = (MainActivity) getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).init();

        mRootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_fuwu, container, false);
        initView();
        init();
        return this.mRootView;
    }

    private void initView() {

        fuwu_jishuzhichi=  (LinearLayout)mRootView.findViewById(R.id.fuwu_jishuzhichi);
        fuwu_shouhou=  (LinearLayout)mRootView.findViewById(R.id.fuwu_shouhou);
        fuwu_cheyou=  (LinearLayout)mRootView.findViewById(R.id.fuwu_cheyou);
        fuwu_newdevice=  (LinearLayout)mRootView.findViewById(R.id.fuwu_newdevice);
        fuwu_imag_daohang = (ImageView)mRootView.findViewById(R.id.fuwu_imag_daohang);
        fuwu_map = (ImageView)mRootView.findViewById(R.id.fuwu_map);
        fuwu_imag_mendian = (ImageView)mRootView.findViewById(R.id.fuwu_imag_mendian);
        imge_kefu = (ImageView)mRootView.findViewById(R.id.imge_kefu);
        car_name = (TextView) mRootView.findViewById(R.id.car_name);
        fuwu_qrcode = mRootView.findViewById(R.id.fuwu_qrcode);
        // If either permission is missing, both are requested with code 17 through MainActivity,
        // so the answer goes to that activity. requestPermissions returns at once, so the image
        // below opens without waiting for the user's choice.
        fuwu_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED||
                        ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(mainActivity,new String[]{Manifest.permission.CAMERA
                            ,Manifest.permission.WRITE_EXTERNAL_STORAGE},17);

                }
                mApplication.openImage(getActivity(), R.mipmap.wufu_qrcode);
            }
        });
        fuwu_txt_daohang_adrss = (TextView)mRootView.findViewById(R.id.fuwu_txt_daohang_adrss);

        String fuwu_txt_daohang_adrss_mes =mApplication.query_addressName;
        // Only a non-empty address name replaces the layout's default text.
        if(fuwu_txt_daohang_adrss_mes!=null && !TextUtils.isEmpty(fuwu_txt_daohang_adrss_mes)){
            fuwu_txt_daohang_adrss.setText(mApplication.query_addressName);
        }
        fuwu_imag_daohang.setOnClickListener(mOnClickListener);
        fuwu_map.setOnClickListener(mOnClickListener);
        fuwu_imag_mendian.setOnClickListener(mOnClickListener);

        imge_kefu.setOnClickListener(mOnClickListener);


        // A blank nickname, or one exactly equal to "我的爱车", is rebuilt from btSn. When btSn is
        // longer than 8 characters, everything from index 8 on is appended; for example, btSn
        // "ABCD1234XY" gives "我的爱车XY". A serial of 8 characters or fewer leaves plain "我的爱车". The
        // result is written back into the shared mUserInfo, and a suffixed name no longer equals
        // the default, so it is shown unchanged next time.
        if(TextUtils.isEmpty(mApplication.mUserInfo.device_nike)
                ||mApplication.mUserInfo.device_nike.equals("我的爱车")){

            if(!TextUtils.isEmpty(mApplication.mUserInfo.btSn)&&mApplication.mUserInfo.btSn.length()>8){
                mApplication.mUserInfo.device_nike = "我的爱车" + mApplication.mUserInfo.btSn.substring(8);
            }else{
                mApplication.mUserInfo.device_nike = "我的爱车";
            }
            car_name.setText(mApplication.mUserInfo.device_nike);
        }else{
            car_name.setText(mApplication.mUserInfo.device_nike);
        }
    }

    /**
     * Shared click handler that dispatches on the tapped view's id. Ids grouped in one case get
     * the same action, and any other id does nothing.
     */
    public View.OnClickListener mOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.fuwu_imag_daohang:
                case R.id.fuwu_map:
                    // Asks the host MainActivity to act on index 1 through onFragmentOnclik.
                    mainActivity.onFragmentOnclik(1);
                    break;
                case R.id.fuwu_imag_mendian:
                case R.id.fuwu_cheyou:
                case R.id.fuwu_newdevice:
                    ToastUtils.Companion.showMsg(mContext, "暂不支持", Gravity.CENTER);
                    break;
                case R.id.fuwu_shouhou:
                case R.id.fuwu_jishuzhichi:
                case R.id.imge_kefu:
                    // The page address is passed under the extra key "web_url".
                    Intent intent = new Intent(mContext,WebViewActivity.class);
                    intent.putExtra("web_url","http://service.example:8099/userBook.html");
                    startActivity(intent);
                    break;

                default:
                    break;
            }


        }
    };


    /**
     * Handler bound to the main looper, so its messages run on the UI thread.
     * super.dispatchMessage runs first, so posted Runnables and handleMessage still run before the
     * switch on msg.what.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case HAND_MSG_LUNBOTU:

                    break;

            }
        }
    };

    private void init(){

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so none reaches the handler
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
