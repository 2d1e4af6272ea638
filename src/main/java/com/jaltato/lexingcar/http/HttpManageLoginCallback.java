/*
 * Handles the reply to the fxft login: the JSON must have Success true and a Result object. On
 * success the Result's Token is stored in the shared user info and, when non-empty, becomes
 * HttpLink's fxft header token; the Result's Id is saved in preferences under "fxft_login_" plus
 * the name, and a timestamp is recorded. When Message contains the wrong-password text, the login
 * is retried once with isRegister 9, and a callback holding 9 never retries again.
 */
package com.jaltato.lexingcar.http;

import android.text.TextUtils;

import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManageLoginCallback implements HttpLink.ReqCallBack<String> {

    public final String name;
    public final HttpManage httpManage;
    public final String password;
    public final HttpResultListener.HttpLoginListener listener;
    public final int isRegister;

    public HttpManageLoginCallback(final HttpManage httpManage, final String name,
                                   final HttpResultListener.HttpLoginListener listener, final String password, final int isRegister) {
        this.httpManage = httpManage;
        this.name = name;
        this.listener = listener;
        this.password = password;
        this.isRegister = isRegister;
    }

    @Override
    public void onReqSuccess(String result) {
        try {
            LogUtils.i("HttpManage", "loginPassword_fxft  onReqSuccess---->" + result);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jResultObj = jsonObject.optJSONObject("Result");
            String message = jsonObject.optString("Message");

            // A missing Success reads as false, so a reply without it takes the failure branch.
            if (jsonObject.optBoolean("Success") && jResultObj != null) {

                String token = jResultObj.optString("Token");
                httpManage.mApplication.mUserInfo.token_fxft = token;

                if (!TextUtils.isEmpty(httpManage.mApplication.mUserInfo.token_fxft))
                    HttpLink.getInstance(httpManage.mContext).setHeaders(token, 1);

                int mUserId = jResultObj.optInt("Id");

                httpManage.mApplication.getSpHelper().setParameter("fxft_login_" + name, mUserId);

                httpManage.mApplication.mUserInfo.fxft_userid_time = System.currentTimeMillis();

                if (listener != null) {
                    listener.success();
                }
            } else {

                // 密码错误时重新登录一次
                if (!TextUtils.isEmpty(message) && message.contains("密码错误") && isRegister != 9)
                    HttpManage.getInstance(httpManage.mApplication).loginPassword_fxft(name, password, 9, null);

                if (listener != null) {
                    listener.fail(message);
                }

            }
        } catch (JSONException e) {
            // Malformed JSON reaches the listener as the parser's message, not the server's.
            e.printStackTrace();
            LogUtils.e("HttpManage", "------loginPassword_fxft---erorr--" + e.getMessage());
            if (listener != null) {
                listener.fail(e.getMessage());
            }
        }
    }

    @Override
    public void onReqFailed(String errorMsg, int code) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
    }
}
