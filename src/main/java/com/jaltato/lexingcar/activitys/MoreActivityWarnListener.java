/*
 * Receives the alert-state reply for MoreActivity and copies it onto that activity's two switches,
 * hiding its loading view on every outcome.
 */
package com.jaltato.lexingcar.activitys;

import android.view.View;

import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreActivityWarnListener implements HttpResultListener.HttpWarnStateListener {

    public final MoreActivity activity;

    public MoreActivityWarnListener(final MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        activity.mloading.setVisibility(View.GONE);
    }

    @Override
    public void fail(String msg) {
        activity.mloading.setVisibility(View.GONE);
    }

    @Override
    public void successjson(final JSONArray jsonArray) {
        // This hide runs on the calling thread, before the switch updates are posted to the UI
        // thread.
        activity.mloading.setVisibility(View.GONE);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0 ; i < jsonArray.length() ; i++){
                    boolean state = true;
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // An entry that is null or lacks AlarmTypeCode keeps type -1 and changes
                    // nothing; a missing Valid reads as false. If a type appears twice, the later
                    // entry wins.
                    int type = -1;
                    if (jsonObject != null) {
                         type = jsonObject.optInt("AlarmTypeCode", -1);
                        state = jsonObject.optBoolean("Valid");
                    }
                    if (type == 8){

                        activity.switch_bt_weilan.setChecked(state);
                    }else  if (type == 6){

                        activity.net_switch_bt_zhengdong.setChecked(state);
                    }
                }
            }
        });

    }
}
