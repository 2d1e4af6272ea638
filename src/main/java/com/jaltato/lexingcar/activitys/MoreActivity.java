/*
 * Settings screen for network alerts. It opens the message, lamp and electronic-fence screens and
 * has two switches that turn alert types 6 and 8 on or off on the server. On creation it asks the
 * server for the current state of those types, and MoreActivityWarnListener sets the switches from
 * the reply. onCheckedChanged sends a change only when the user presses a switch. The LoadingView
 * is shown while each request runs and is hidden in every callback.
 */
package com.jaltato.lexingcar.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.views.CarSetView;
import com.jaltato.lexingcar.views.LoadingView;

import org.json.JSONArray;

public class MoreActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public Context mContext = null;//获取上下文

    public RelativeLayout net_msg_list;

    public RelativeLayout lamp_set;

    public Switch net_switch_bt_zhengdong;

    public Switch switch_bt_weilan;

    public LoadingView mloading;

    public CarSetView set_card_trunSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ImmersionBar.with(this).init();
        mContext = this;


        // initView must run first: it binds mloading and the switches that updateNetState, the
        // listener and onCheckedChanged use.
        initView();
        initEvent();


        net_msg_list = findViewById(R.id.net_msg_list);
        lamp_set = findViewById(R.id.lamp_set);

        net_msg_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MsgInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        lamp_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LampActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        findViewById(R.id.net_dianziweilan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ElectronicFenceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mApplication.GetVersionNewstype();
        // Requests the saved alert states; until the reply arrives the switches show their layout
        // defaults.
        updateNetState();
        set_card_trunSwitch = findViewById(R.id.set_card_trunSwitch);
        // set_card_trunSwitch is made visible only here, when getYiBiaoDeviceMsg(14, 1) returns 1;
        // otherwise it keeps the visibility from the layout.
        if (mApplication.getYiBiaoDeviceMsg(14, 1) == 1){
            set_card_trunSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void updateNetState() {
        mloading.setVisibility(View.VISIBLE);
        // The listener holds this activity, hides mloading on every outcome and, on a JSON reply,
        // sets both switches.
        HttpManage.getInstance(this).GetnetWarnState(mApplication.mUserInfo.loginId, new MoreActivityWarnListener(this));
    }

    private void initEvent() {
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls made by MoreActivityWarnListener also reach this method; they are not
        // presses, so a state read from the server is not sent back to it.
        if (!buttonView.isPressed()) {
            return;
        }//如果是被动的选择，则不进行任何操作，直接返回;
        switch (buttonView.getId()) {
            case R.id.net_switch_bt_zhengdong: {
                mloading.setVisibility(View.VISIBLE);
                // Sends alert type 6 with the new switch state; each of the three callbacks only
                // hides the loading view.
                HttpManage.getInstance(MoreActivity.this).SettingnetWarnState(mApplication.mUserInfo.loginId, 6, isChecked, new HttpResultListener.HttpWarnStateListener() {
                    @Override
                    public void success() {
                        mloading.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String msg) {
                        mloading.setVisibility(View.GONE);
                    }

                    @Override
                    public void successjson(JSONArray jsonArray) {
                        mloading.setVisibility(View.GONE);
                    }
                });
            }
            break;

            case R.id.switch_bt_weilan: {
                mloading.setVisibility(View.VISIBLE);
                // Same request for type 8; MoreActivityWarnListener maps that code back to this
                // switch.
                HttpManage.getInstance(MoreActivity.this).SettingnetWarnState(mApplication.mUserInfo.loginId, 8, isChecked, new HttpResultListener.HttpWarnStateListener() {
                    @Override
                    public void success() {
                        mloading.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String msg) {
                        mloading.setVisibility(View.GONE);
                    }

                    @Override
                    public void successjson(JSONArray jsonArray) {
                        mloading.setVisibility(View.GONE);
                    }
                });
            }
            break;

        }
    }

    @SuppressLint("CutPasteId")
    private void initView() {
        //设置显示中心的title
        TextView titleTextView = findViewById(R.id.title_black_bar);
        titleTextView.setText("更多功能");
        View backTitleBtn = findViewById(R.id.black_title_bar_goback);
        // The title bar's back button closes this screen.
        backTitleBtn.setOnClickListener(v -> MoreActivity.this.finish());
        net_switch_bt_zhengdong = findViewById(R.id.net_switch_bt_zhengdong);
        switch_bt_weilan = findViewById(R.id.switch_bt_weilan);
        mloading = findViewById(R.id.loading);
        mloading.setVisibility(View.GONE);

        // Both switches share this activity as their listener and are told apart by view id in
        // onCheckedChanged.
        switch_bt_weilan.setOnCheckedChangeListener(this);
        net_switch_bt_zhengdong.setOnCheckedChangeListener(this);

    }
}
