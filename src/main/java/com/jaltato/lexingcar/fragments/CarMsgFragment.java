/*
 * Lists stored car messages newest first, reloading them from the database each time the fragment
 * resumes, so entries added while it was hidden show up on return. onAttach takes the database
 * manager and application from the host, onCreateView inflates the layout and attaches an empty
 * adapter, and onResume fills that adapter and shows the user's name, so the adapter must exist
 * before the first resume.
 */
package com.jaltato.lexingcar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.adapter.CarMsgAdapter;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.db.DBManager;

import java.util.List;

/**
 * 消息Fragment
 */
public class CarMsgFragment extends Fragment {

    //上下文对象
    public Context mContext;

    public View mRootView = null;

    public ListView mMsgList;

    public TextView mCar;

    public CarMsgAdapter mCarMsgAdapter;

    public DBManager mManager;
    public PhoneApplication mApplication;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mManager = DBManager.getIntence(context);
        // The casts require the host activity to be a BaseActivity whose application is
        // PhoneApplication; any other host throws ClassCastException.
        mApplication = (PhoneApplication) ((BaseActivity)context).getApplication();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced here, so the fragment must be placed inside a container view.
        mRootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_car_msg, container, false);
        initView();
        return this.mRootView;
    }

    private void initView() {
        mMsgList = mRootView.findViewById(R.id.msg_list);
        mCar = mRootView.findViewById(R.id.car_msg_tv);
        mCarMsgAdapter = new CarMsgAdapter();
        mMsgList.setAdapter(mCarMsgAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // "time desc" orders the rows by time with the newest first, and the query runs again on
        // every resume.
        List<CarMsg> list = mManager.queryAllMsg("time desc", true);
        mCarMsgAdapter.setData(list);
        mCar.setText(mApplication.mUserInfo.userName);
    }
}
