/*
 * Loads two things on open: the SIM card state from HBSimUtils, which is copied into the shared
 * user info and shown, and the package list from get_sim_taocan, which feeds TaocanAdapter.
 * Tapping a row stores its position in mSelected and redraws the list to mark it. The pay button
 * runs renew, which orders the chosen package, pays it through Billing and reloads the card state
 * when the payment goes through. Each request uses a SimListener that ignores the callbacks it
 * does not need.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.databinding.ActivityXufeiBinding;
import com.jaltato.lexingcar.databinding.ListTaocanItemBinding;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.utils.HBSimUtils;
import com.jaltato.lexingcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import stubs.billing.Billing;

/**
 * SIM renewal of the bound 4G device: shows the card (SN, ICCID, expiry, state, traffic) and its
 * packages from the SIM server; the pay button places the renewal order and pays it.
 */
public class XufeiActivity extends BaseActivity {
    public ActivityXufeiBinding mBinding;
    /**
     * Rows as the server sends them; the keys read here are "name", "price" and "pkgNo".
     */
    public ArrayList<HashMap<String, Object>> mTaocanList = new ArrayList<>();
    public TaocanAdapter mAdapter;
    /**
     * Position of the chosen package, -1 for none; renew does nothing but warn until a valid row
     * is picked.
     */
    public int mSelected = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityXufeiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).init();
        mBinding.deviceSn.setText(mApplication.mUserInfo.btSn);
        mBinding.iccid.setText(mApplication.mUserInfo.device_iccid);
        mAdapter = new TaocanAdapter();
        mBinding.listviewTaocan.setAdapter(mAdapter);
        mBinding.listviewTaocan.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            mAdapter.notifyDataSetChanged();
        });
        mBinding.btnZhifu.setOnClickListener(v -> renew());
        getSimInfo();
        getTaocan();
    }

    public final void getSimInfo() {
        HBSimUtils.getIntense(this).getSimUtils(new SimListener() {
            @Override
            public void success_Siminfo(HashMap<String, Object> map) {
                // Kept in mApplication.mUserInfo as well as on screen, so the values outlast this
                // page.
                mApplication.mUserInfo.car_sim_date = (String) map.get("invDate");
                mApplication.mUserInfo.car_sim_state = (String) map.get("cState");
                mApplication.mUserInfo.car_sim_lPFlow = (Double) map.get("lPFlow");
                mBinding.deviceTime.setText(mApplication.mUserInfo.car_sim_date);
                mBinding.deviceSimState.setText(mApplication.mUserInfo.car_sim_state);
                mBinding.deviceSimTongxunState.setText(String.valueOf(map.get("opState")));
                mBinding.deviceSimTongxunLiuliang.setText(String.valueOf(mApplication.mUserInfo.car_sim_lPFlow));
            }
        });
    }

    public final void getTaocan() {
        HttpManage.getInstance(this).get_sim_taocan(mApplication.mUserInfo.token, mApplication.mUserInfo.device_iccid, new SimListener() {
            @Override
            public void success(ArrayList<HashMap<String, Object>> listInfo) {
                mTaocanList.clear();
                mTaocanList.addAll(listInfo);
                // A new list may reorder or drop rows, so the old choice is cleared.
                mSelected = -1;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Places the renewal order of the chosen package (one period, taking effect after the current
     * one) on the SIM server, then pays it; the card is renewed only when the payment is paid.
     */
    public final void renew() {
        if (mSelected < 0 || mSelected >= mTaocanList.size()) {
            ToastUtils.Companion.showMsg(this, "请选择套餐", Gravity.CENTER);
            return;
        }
        final String iccid = mApplication.mUserInfo.device_iccid;
        // Read once here and passed to both the order and the payment below.
        final long pkgNo = (Long) mTaocanList.get(mSelected).get("pkgNo");
        HttpManage.getInstance(this).get_sim_taocan_xufei(iccid, pkgNo, 1, 0, new SimListener() {
            @Override
            public void success(ArrayList<HashMap<String, Object>> order) {
                // The amount comes from the first order row the server returns; when that answer
                // is empty, the package's listed price is used instead, for example 30.0 from the
                // chosen row.
                double amount = (Double) (order.isEmpty() ? mTaocanList.get(mSelected) : order.get(0)).get("price");
                // Billing.pay reports whether the payment went through; only then is the card
                // state reloaded.
                if (Billing.pay(iccid, pkgNo, amount)) {
                    ToastUtils.Companion.showMsg(XufeiActivity.this, "续费成功", Gravity.CENTER);
                    getSimInfo();
                } else {
                    ToastUtils.Companion.showMsg(XufeiActivity.this, "未支付,续费未完成", Gravity.CENTER);
                }
            }
        });
    }

    /**
     * The SIM server's answers this screen does not take are ignored; a failure is shown.
     */
    public class SimListener implements HttpResultListener.HttpSimInfoListener {
        @Override
        public void success(ArrayList<HashMap<String, Object>> listInfo) {
        }

        @Override
        public void fail(String msg) {
            // Empty messages are dropped, so no blank toast appears.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.Companion.showMsg(XufeiActivity.this, msg, Gravity.CENTER);
            }
        }

        @Override
        public void success_Siminfo(HashMap<String, Object> siminfo) {
        }

        @Override
        public void success_url(String url) {
        }
    }

    public class TaocanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTaocanList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTaocanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row by binding its existing views instead of inflating a new one.
            ListTaocanItemBinding item = convertView == null
                    ? ListTaocanItemBinding.inflate(getLayoutInflater(), parent, false)
                    : ListTaocanItemBinding.bind(convertView);
            HashMap<String, Object> map = mTaocanList.get(position);
            item.taocanMsg.setText(String.valueOf(map.get("name")));
            item.taocanMoney.setText("¥" + map.get("price"));
            // INVISIBLE, not GONE, keeps the mark's space, so rows do not shift when the choice
            // changes.
            item.taocanImg.setVisibility(position == mSelected ? View.VISIBLE : View.INVISIBLE);
            return item.getRoot();
        }
    }
}
