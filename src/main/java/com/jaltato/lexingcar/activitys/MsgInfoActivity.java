/*
 * Lists the user's alert messages. On creation it requests alerts of types 8 and 6 for the user's
 * btSn, turns each returned entry into a CarMsg and hands the list to the CarMsgAdapter behind the
 * ListView. A success() reply shows a short notice instead, and a failure only hides the loading
 * view.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.adapter.CarMsgAdapter;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.utils.TimeUtil;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsgInfoActivity extends AppCompatActivity {

    public Context mContext;

    public PhoneApplication mApplication;

    public List<CarMsg> listdata = new ArrayList<>();

    public DBManager    mManager;


    /** 界面组件*/
    public ListView     mMsgList;

    public CarMsgAdapter   mCarMsgAdapter;

    /** 初始化进度条*/
    public LoadingView  mloading;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_info);
        ImmersionBar.with(this).init();
        mContext = this;
        mManager = DBManager.getIntence(this);
        // Must be set before initData, which reads mUserInfo from it.
        mApplication = (PhoneApplication)mContext.getApplicationContext();
        // initView creates the adapter and loading view that initData uses, so it runs first.
        initView();


        initData();
    }

    public final void initData() {
        // Alert type codes to fetch, the same two that MoreActivity switches.
        ArrayList<Integer> listMsg =new ArrayList<>();
        listMsg.add(8);
        listMsg.add(6);

        mloading.setVisibility(View.VISIBLE);
        // The request is asynchronous: this method returns before any callback runs.
        HttpManage.getInstance(this).GetNetWarnList(mApplication.mUserInfo.btSn, 0, 500, listMsg, false, new HttpResultListener.HttpWarnStateListener() {
            @Override
            public void success() {

                mloading.setVisibility(View.GONE);
                ToastUtils.Companion.showMsg(mContext,"无消息",17);
            }

            @Override
            public void fail(String msg) {
                mloading.setVisibility(View.GONE);
            }

            @Override
            public void successjson(final JSONArray jsonArray) {
                MsgInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mloading.setVisibility(View.GONE);
                        for (int i = 0 ; i < jsonArray.length() ; i++){
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null){
                                String dev = jsonObject.optString("TerminalName");
                                String info = jsonObject.optString("AlarmName");
                                String time_s = jsonObject.optString("BeginTime");
                                long currentTime = System.currentTimeMillis();
                                // optString returns an empty string for a missing BeginTime, and
                                // such entries keep the current time instead of a parsed one.
                                if (!TextUtils.isEmpty(time_s)) {
                                    currentTime = TimeUtil.date2TimeStamp(time_s);
                                }
                                // Entries are appended to listdata without clearing it first; null
                                // array items are skipped.
                                listdata.add(new CarMsg(dev,mApplication.mUserInfo.loginId,info,currentTime));
                            }
                        }
                        // Hands the filled list to the adapter again, on the UI thread.
                        mCarMsgAdapter.setData(listdata);
                    }
                });

            }
        });
        // Runs before the reply arrives, so the adapter first gets listdata as it is now, empty on
        // the first call.
        mCarMsgAdapter.setData(listdata);
    }


    private void initView() {
        mMsgList = (ListView)findViewById(R.id.msg_list);
        mCarMsgAdapter = new CarMsgAdapter();
        mMsgList.setAdapter(mCarMsgAdapter);
        mloading = findViewById(R.id.loading);
        mloading.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
