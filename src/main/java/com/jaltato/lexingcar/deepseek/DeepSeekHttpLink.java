/*
 * Sends one user message to the DeepSeek chat completions endpoint and reports the answer to a
 * DeepSeekHttpResultListener. send_UserInfo builds the JSON body, picks the model from mode,
 * resolves the base address and posts the request asynchronously through the shared OkHttpClient.
 * OkHttp calls back on a worker thread, so both outcomes are handed through mHandler to the main
 * looper before the listener sees them.
 */
package com.jaltato.lexingcar.deepseek;

import android.os.Handler;
import android.os.Looper;

import com.jaltato.lexingcar.BuildConfig;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.log.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DeepSeek 对话接口（chat completions），BuildConfig.DEEPSEEK_KEY 为密钥
 */
public class DeepSeekHttpLink {
    public final static String TAG = "DeepSeekHttpLink";

    /**
     * 接口基础地址；Java 系统属性 lexingcar.deepseek（基础地址）设置时改用该地址
     */
    public final static String API_URL = "https://api.deepseek.com";

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    public PhoneApplication mApp;
    public OkHttpClient mOkHttpClient;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public DeepSeekHttpLink(PhoneApplication app) {
        mApp = app;
        // 深度思考模式回答较慢
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 发送用户消息，结果在主线程回调
     * @param mode 0 deepseek-chat；1 deepseek-reasoner（深度思考）
     */
    public void send_UserInfo(int mode, String text, DeepSeekHttpResultListener listener) {
        String body;
        try {
            JSONArray messages = new JSONArray();
            // A single user message with no earlier turns, so each call starts a fresh
            // conversation.
            messages.put(new JSONObject().put("role", "user").put("content", text));
            body = new JSONObject()
                    .put("model", mode == 1 ? "deepseek-reasoner" : "deepseek-chat")
                    .put("messages", messages)
                    .put("stream", false)
                    .toString();
        } catch (Exception e) {
            // This fail runs at once on the caller's thread, not through mHandler, and no request
            // is sent.
            listener.fail(e.toString());
            return;
        }
        // Trailing slashes are stripped before the path is appended, so a base ending in "/" or
        // "//" still gives exactly one slash before chat/completions.
        String url = System.getProperty("lexingcar.deepseek", API_URL).replaceAll("/+$", "") + "/chat/completions";
        LogUtils.i(TAG, "send_UserInfo url:" + url + ",mode:" + mode);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + BuildConfig.DEEPSEEK_KEY)
                .post(RequestBody.create(MEDIA_TYPE_JSON, body))
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(TAG, "send_UserInfo onFailure:" + e);
                mHandler.post(() -> listener.fail(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Reads the whole body as text; it can be read only once, so every later step
                // works from string.
                String string = response.body().string();
                LogUtils.i(TAG, "send_UserInfo onResponse:" + code + "," + string);
                String content = null, reasoning = null, error;
                try {
                    JSONObject json = new JSONObject(string);
                    if (response.isSuccessful()) {
                        // The success path takes the first choice's message; a missing choices
                        // array or message throws and lands in the catch below.
                        JSONObject message = json.getJSONArray("choices").getJSONObject(0).getJSONObject("message");
                        // A JSON null or missing content or reasoning_content becomes "", so on
                        // success the listener gets no null.
                        content = message.isNull("content") ? "" : message.getString("content");
                        reasoning = message.isNull("reasoning_content") ? "" : message.getString("reasoning_content");
                        error = null;
                    } else {
                        JSONObject err = json.optJSONObject("error");
                        // Error path: the API's error.message if present, otherwise for example
                        // "HTTP 401".
                        error = err != null && !err.isNull("message") ? err.getString("message") : "HTTP " + code;
                    }
                } catch (Exception e) {
                    // A body that is not JSON, say an HTML page sent with code 502, gives "HTTP
                    // 502: " plus the parser's message.
                    error = "HTTP " + code + ": " + e.getMessage();
                }
                // Effectively final copies for the lambda; error is null only after a parsed
                // success.
                String result = content, result_reasoning = reasoning, result_error = error;
                mHandler.post(() -> {
                    // The status code is reported first on every response, before success or fail.
                    listener.success_code(code);
                    if (result_error == null) {
                        listener.success(result, result_reasoning);
                    } else {
                        listener.fail(result_error);
                    }
                });
            }
        });
    }
}
