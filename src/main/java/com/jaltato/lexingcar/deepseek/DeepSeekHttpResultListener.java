/*
 * Receives the outcome of DeepSeekHttpLink.send_UserInfo: for an HTTP response success_code comes
 * first, then success or fail, while a transport error gives only fail.
 */
package com.jaltato.lexingcar.deepseek;

import java.util.ArrayList;

/**
 * DeepSeek 请求结果回调，在主线程调用
 */
public interface DeepSeekHttpResultListener {
    /**
     * content: 回答；reasoning: 推理过程（deepseek-reasoner），可为空
     */
    public void success(String content, String reasoning);

    public void successList(ArrayList<Object> ok_List);

    /**
     * HTTP 状态码
     */
    public void success_code(int status_code);

    public void fail(String msg);
}
