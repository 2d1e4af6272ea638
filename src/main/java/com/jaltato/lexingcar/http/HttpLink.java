/*
 * Wraps one shared OkHttpClient for the app. getInstance builds it lazily with 20-second timeouts,
 * the platform's default X509 trust manager and hostname verifier, and an interceptor that can
 * send every request to another base URL. Each request method starts from addHeaders, whose tokens
 * come from values stored earlier through setHeaders, then enqueues the call. Response text, or a
 * downloaded File, goes to successCallBack or failedCallBack, which post to a main-looper Handler
 * so ReqCallBack methods run on the main thread. The media type used by asynchronous posts is a
 * static setting shared process-wide.
 */
package com.jaltato.lexingcar.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.APKUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpLink {
    public final static String TAG = "HttpLink";

    public final static boolean D = true;

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final MediaType MEDIA_OBJECT_STREAM = MediaType.parse("multipart/form-data");

    public OkHttpClient mOkHttpClient;
    public Context mContext;

    /**
     * Volatile is what makes the double-checked locking in getInstance work: a thread that sees a
     * non-null value also sees a fully built client and handler.
     */
    public static volatile HttpLink sHttpLink;

    /**
     * Static, so setMediaType on any instance changes it for all of them; getMediaType maps 0 to
     * JSON, 1 to multipart, and any other value back to JSON.
     */
    public static int mMediaType = 0; //0 json; 1 multipart

    /**
     * Set in the constructor to a main-looper Handler; successCallBack and failedCallBack post
     * through it.
     */
    public Handler okHttpHandler = null;

    /**
     * 主机名校验
     */
    public static HostnameVerifier getHostnameVerifier() {
        // Returns the platform's default verifier unchanged, so host names are checked the same
        // way HttpsURLConnection checks them.
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        return hostnameVerifier;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            //使用系统默认的证书信任管理器
            final TrustManager[] trustManagers = getTrustManager();

            // Null key managers mean no client certificate is offered; a null trust-manager array
            // from getTrustManager makes the context fall back to its own default trust.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return sslSocketFactory;
        } catch (Exception e) {
            // Any failure here becomes unchecked and propagates out of the constructor, so
            // getInstance throws instead of returning a client.
            throw new RuntimeException(e);
        }
    }

    public static X509TrustManager getX509TrustManager() {
        X509TrustManager trustManager = null;
        try {
            // Initialising with a null KeyStore loads the system's default CA certificates.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509 manager is required; anything else throws, is caught below, and the
            // method returns null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            // Every failure, including the check above, is only logged, and the caller receives
            // null.
            e.printStackTrace();
        }
        return trustManager;
    }

    public static TrustManager[] getTrustManager() {
        final X509TrustManager trustManager = getX509TrustManager();
        if (trustManager == null) {
            // null 时 SSLContext 使用默认信任管理器
            return null;
        }
        return new TrustManager[]{trustManager};
    }

    public HttpLink(Context context) {
            // Every request method except the two upload variants uses this client directly; those
            // derive clones with newBuilder, which keep these timeouts, TLS settings and the
            // interceptor but override the write timeout.
            this.mOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                    .hostnameVerifier(getHostnameVerifier())
                    // -Dlexingcar.api=http://127.0.0.1:PORT sends every call to that base (a stand-in server), with "//" in paths made "/"
                    .addInterceptor(chain -> { HttpUrl api = HttpUrl.parse(System.getProperty("lexingcar.api", "")), url = chain.request().url();
                        return chain.proceed(api == null ? chain.request() : chain.request().newBuilder().url(url.newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).encodedPath(url.encodedPath().replaceAll("/+", "/")).build()).build()); })
                    .build();

            this.mContext = context;

            // OkHttp runs its callbacks on background threads; posting to the main looper lets
            // receivers touch UI state.
            okHttpHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking builds the instance once; later calls ignore their context argument.
     */
    public static HttpLink getInstance(Context context) {
        if (sHttpLink == null) {
            synchronized (HttpLink.class) {
                if (sHttpLink == null) {
                    // Holding the application context keeps the singleton from pinning whatever
                    // Activity made the first call.
                    sHttpLink = new HttpLink(context.getApplicationContext());
                }
            }
        }

        return sHttpLink;
    }

    /**
     * Only requestPostByAsyn reads this value; requestPostBySyn always sends JSON and the uploads
     * set their own types.
     */
    public void setMediaType(int type){
        mMediaType = type;
    }

    public final MediaType getMediaType(){

        if ( mMediaType == 0 ) return MEDIA_TYPE_JSON;
        else if ( mMediaType == 1 ) return MEDIA_OBJECT_STREAM;

        return MEDIA_TYPE_JSON;
    }


    /**
     * Both methods are called on the main thread. The code is -1 when the connection failed with
     * an IOException, otherwise the HTTP status of a non-2xx response.
     */
    public interface ReqCallBack<T> {
        /**
         * 请求成功的回调
         */
        void onReqSuccess(T result);

        /**
         * 请求失败的回调
         */
        void onReqFailed(String errorMsg, int code);
    }

    // header
    public String header_mAccessToken="";
    public String header_mAccessToken_fxft="";
    /**
     * Sent as its decimal string, so the Date header is "0" until this field is changed.
     */
    public long header_mDate=0;
    public String header_mSignature="333";
    public String header_mFileMD5="444";

    /**
     * Returns a fresh builder on each call, so callers add the URL and method themselves. isFXFT 1
     * selects the fxft token, falling back to the main token while the fxft one is empty; any
     * other value sends the main token.
     */
    public final Request.Builder addHeaders(int isFXFT){

        Request.Builder builder = new Request.Builder();

        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("appVersion", APKUtils.getVerName(mContext));
        builder.addHeader("appName", "zhimaizhijia");

        if (isFXFT==1){
            builder.addHeader("token", TextUtils.isEmpty(header_mAccessToken_fxft) ? header_mAccessToken : header_mAccessToken_fxft);
        }else {
            builder.addHeader("token", header_mAccessToken);
        }
        builder.addHeader("Date", String.valueOf(header_mDate));
        builder.addHeader("Signature", header_mSignature);
        builder.addHeader("FileMD5", header_mFileMD5);

        return builder;
    }

    /**
     * A null token is ignored and the stored value kept, but an empty string is stored; with
     * isFXFT 1 that makes addHeaders fall back to the main token again.
     */
    public void setHeaders(String token,int isFXFT){
        if (isFXFT==1){
            if (token!=null)
                header_mAccessToken_fxft=token;
        }else {
            if (token!=null)
                header_mAccessToken=token;
        }
    }

    // requestType: 0 get; 1 post; 3 url
    public <T> Call requestAsyn(String url,int requestType,String rquestParam,HashMap<String,String> hashMap,int isFXFT,final ReqCallBack<T> callBack){
       // Type 1 posts rquestParam, and type 0 sends a GET built from hashMap. Type 3 fetches url
       // with the main token, ignores the other arguments and returns null, because the Call from
       // requestUrlAsyn is dropped. Any other type sends nothing, returns null and never invokes
       // the callback.
       Call asynCall;
        switch (requestType) {
            case 1:
                asynCall = requestPostByAsyn(url, rquestParam, isFXFT, callBack);
                break;
            case 0:
                asynCall = requestGetByAsyn(url, hashMap, isFXFT, callBack);
                break;
            case 3:
                requestUrlAsyn(url,callBack);
                asynCall = null;
                break;
            default:
                asynCall = null;
        }
        return asynCall;
    }

    /**
     * post请求
     */
    public final <T> Call requestPostByAsyn(String url, String rquestParam,int isFXFT, final ReqCallBack<T> callBack) {
        try {
            // The string is sent as-is, under whichever media type the static setting selects at
            // this moment.
            RequestBody requestBody = RequestBody.create(getMediaType(), rquestParam);
            final Request request = addHeaders(isFXFT)
                    .url(url)
                    .post(requestBody)
                    .build();

            LogUtils.i(TAG, "----send http:-----" + request.body().toString());
            LogUtils.i(TAG, "----send http:-----" + rquestParam);
            final Call call = mOkHttpClient.newCall(request);
            LogUtils.i(TAG, "--HTTP----requestPostByAsyn---URL--:" + url);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport errors all reach the receiver as the same message with code -1;
                    // the IOException itself is only logged.
                    failedCallBack("访问失败", callBack,-1);
                    LogUtils.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        LogUtils.i(TAG, "response ---Success-->" + string);
                        // The body is a String, so the unchecked cast only works for receivers
                        // typed ReqCallBack<String>.
                        successCallBack((T) string, callBack);
                    } else {
                        LogUtils.i(TAG, "code ----->" + response.code());
                        failedCallBack("服务器错误", callBack,response.code());
                    }
                }
            });
            return call;
        }catch (Exception e){
            // A failure while building the request, such as an unparseable URL, is logged and null
            // is returned without invoking the callback.
            LogUtils.e(TAG,"----requestPostByAsyn--erorr--"+e.toString());
        }

        return null;
    }

    /**
     * post同步请求
     */
    public String requestPostBySyn(String url, String rquestParam,int isFXFT) {
        try{
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, rquestParam);
        final Request request = addHeaders(isFXFT)
                .url(url)
                .post(requestBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        Response execute = call.execute();
            LogUtils.i(TAG, "--HTTP----requestPostBySyn---URL--:" + url);
            LogUtils.i(TAG, "--HTTP----requestPostBySyn---Code--:" + execute.code());
            // A non-2xx status falls through to return null, just as an exception does, so callers
            // cannot tell the two apart.
            if (execute.isSuccessful()) {
                String string = execute.body().string();
                LogUtils.i(TAG, "response --Success syn--->" + string);
                return string;
            }
        }catch (Exception e){
            LogUtils.e(TAG,"------requestPostBySyn-----"+e.toString());
        }
        return null;
    }

    /**
     * 异步Get请求
     */
    public final <T> Call requestGetByAsyn(String url, HashMap<String,String> param ,int isFXFT ,final ReqCallBack<T> callBack) {
        // Values are URL-encoded but keys are not, and pairs follow HashMap iteration order;
        // {"q":"a b","n":"1"} can yield url?n=1&q=a+b. An empty map still appends "?".
        StringBuilder tempParams = new StringBuilder();
        try {
            //处理参数
            int pos = 0;
            // A null map, or a null value reaching URLEncoder, throws; the catch below logs it and
            // returns null with no callback.
            for (String key : param.keySet()) {
                if (pos > 0) {
                    tempParams.append("&");
                }
                //对参数进行URLEncoder
                tempParams.append(String.format("%s=%s", key, URLEncoder.encode(param.get(key), "utf-8")));
                pos++;
            }
            //补全请求地址
            String requestUrl = String.format("%s?%s", url, tempParams.toString());
            //创建一个请求
            final Request request = addHeaders(isFXFT)
                .url(requestUrl)
                .build();

            //创建一个Call
            final Call call = mOkHttpClient.newCall(request);
            LogUtils.i(TAG, "--HTTP----requestGetByAsyn---URL--:" + requestUrl);
            //执行请求
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    failedCallBack("访问失败", callBack,-1);
                    LogUtils.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        LogUtils.i(TAG, "response ---Success-->" + string);
                        successCallBack((T) string, callBack);
                    } else {
                        LogUtils.i(TAG, "code ----->" + response.code());
                        failedCallBack("服务器错误", callBack,response.code());
                    }
                }
            });
            return call;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * 异步请求指定url
     */
    public final <T> Call requestUrlAsyn(String url, final ReqCallBack<T> callBack) {

        //创建一个请求
        final Request request = addHeaders(0)
                .url(url)
                .build();

        //创建一个Call
        final Call call = mOkHttpClient.newCall(request);
        // There is no try block here, so an invalid url has already thrown out of the builder to
        // the caller; the token is always the main one because addHeaders gets 0.
        LogUtils.i(TAG, "--HTTP----requestUrlAsyn---URL--:" + url);
        //执行请求
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                failedCallBack("访问失败", callBack,-1);
                LogUtils.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    LogUtils.i(TAG, "response ---Success-->" + string);
                    successCallBack((T) string, callBack);
                } else {
                    LogUtils.i(TAG, "code ----->" + response.code());
                    failedCallBack("服务器错误", callBack,response.code());
                }
            }
        });
        return call;
    }

    /**
     * 统一处理成功信息
     */
    public final <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        // The post happens even when callBack is null; the null check runs later inside the posted
        // task.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    /**
     * 统一处理失败信息
     */
    public final <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack, final int code) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg, code);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param file     要上传的文件
     */
    public <T> void upLoadFile(String url, File file,int isFXFT, final ReqCallBack<T> callBack) {
        LogUtils.i(TAG,"--upLoadFile-----url------"+url);
        // The whole file is the raw body, labelled multipart/form-data; there is no part structure
        // or boundary.
        RequestBody body = RequestBody.create(MEDIA_OBJECT_STREAM, file);
        Request request = addHeaders(isFXFT)
                .url(url)
                .post(body)
                .build();
        // The clone raises only the write timeout, to 5000 seconds, so large files are not cut off
        // by the shared 20-second write limit.
        OkHttpClient clone = mOkHttpClient.newBuilder()
                .writeTimeout(5000, TimeUnit.SECONDS)//设置写的超时时间
                .build();
        clone.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.toString());
                failedCallBack("上传失败", callBack,-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    LogUtils.e(TAG, "response ----->" + string);
                    successCallBack((T) string, callBack);
                } else {
                    failedCallBack("上传失败", callBack,response.code());
                }
            }
        });
    }

    /**
     * 上传多个文件
     */
    public <T> void upLoadFile(String url, HashMap<String, Object> param,int isFXFT, final ReqCallBack<T> callBack) {
        try{
            MultipartBody.Builder requestBody = new MultipartBody.Builder();
            requestBody.setType(MultipartBody.FORM);
            // Each non-File value is sent as its toString text, and each File as a part named
            // after the file with no media type. A null value throws here and is only logged; no
            // callback runs.
            for (String s : param.keySet()) {
                Object o = param.get(s);
                if (!(o instanceof File)) {
                    requestBody.addFormDataPart(s, o.toString());
                } else {
                    File file = (File) o;
                    requestBody.addFormDataPart(s, file.getName(), RequestBody.create(null, file));
                }
            }
            MultipartBody multipartBody = requestBody.build();
            Request request = addHeaders(isFXFT)
                    .url(url)
                    .post(multipartBody)
                    .build();
            // This path uses a 60-second write timeout, unlike the 5000 seconds of the single-file
            // upload.
            OkHttpClient timeOutClient = mOkHttpClient.newBuilder()
                    .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
                    .build();
            timeOutClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e(TAG, e.toString());
                    failedCallBack("上传失败", callBack,-1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        LogUtils.e(TAG, "response ----->" + string);
                        successCallBack((T) string, callBack);

                    } else {
                        failedCallBack("上传失败", callBack,response.code());
                    }
                }
            });
        }catch (Exception e){
            LogUtils.e(TAG,e.toString());
        }


    }

    /**
     * 下载文件
     *
     * @param desFileDir 文件保存路径
     */
    public <T> void downLoadFile(String url, final String desFileDir, final ReqCallBack<T> callBack) {
        // With an empty child name, File resolves to desFileDir itself, so that path is the
        // destination file rather than a directory.
        final File file = new File(desFileDir, "");
        if (file.exists()) {
            // An existing file counts as already downloaded, and the callback is posted without
            // any network request.
            successCallBack((T) file, callBack);
            return;
        }
        // A plain builder, so none of the app headers or tokens are sent with a download.
        final Request request = new Request.Builder().url(url).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, e.toString());
                failedCallBack("下载失败", callBack,-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful response body is written to the file.
                // The cast to T requires receivers typed for File.
                if (!response.isSuccessful()) {
                    response.close();
                    failedCallBack("下载失败", callBack,response.code());
                    return;
                }
                InputStream is = null;
                // Copies in 2048-byte chunks; total only feeds the progress log and is not checked
                // against contentLength.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    LogUtils.e(TAG, "total------>" + response.body().contentLength());
                    long total = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);
                        LogUtils.e(TAG, "current------>" + total);
                    }
                    fos.flush();
                    successCallBack((T) file, callBack);
                } catch (IOException e) {
                    LogUtils.e(TAG, e.toString());
                    // Deleting the partial file stops the existence check above from later
                    // treating a truncated download as complete.
                    file.delete();
                    failedCallBack("下载失败", callBack,response.code());
                } finally {
                    // Both streams are closed whether the copy finished or failed; a close failure
                    // is only logged.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        LogUtils.e(TAG, e.toString());
                    }
                }
            }
        });
    }

}
