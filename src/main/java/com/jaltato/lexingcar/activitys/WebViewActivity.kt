/*
 * Loads the page given by the "web_url" extra into a WebView under a blue title bar showing
 * "web_title". webClient_wx keeps http(s) navigation inside the view with the last seen Referer
 * attached, and hands other schemes to the system. It also cancels pages that fail SSL checks.
 * shouldInterceptRequest copies the Referer of each request into mReffer, which later navigations
 * read. onDestroy wipes cache, history and form data, then destroys the view.
 */
package com.jaltato.lexingcar.activitys

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.log.LogUtils
import java.util.HashMap

class WebViewActivity : BaseActivity() {
    private var mReffer: String? = null // 最近一次请求的Referer
    var titleTv: TextView? = null
    var black_title_bar_container: RelativeLayout?=null    //黑色标题容器
    private var title_layout:RelativeLayout?=null                   //标题容器
    private var webview: WebView? = null
    var url_title: String?=null
    var ulr_path: String?=null
    val url_UseGuide="http://docs.example:8099/userBook.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        ImmersionBar.with(this).statusBarColor(R.color.costom_activity_title_bg_bule).init()
        titleTv=findViewById(R.id.title_black_bar)
        webview=findViewById(R.id.webview)
        black_title_bar_container=findViewById(R.id.black_title_bar_container)
        black_title_bar_container?.setBackgroundColor(this.resources.getColor(R.color.costom_activity_title_bg_bule))//设置蓝色背景
        this.ulr_path= intent.getStringExtra("web_url")
        url_title=intent.getStringExtra("web_title")
        // Without a web_url extra, init never runs, so the page stays blank and the back button
        // gets no listener.
        this.ulr_path?.let { init(it)
        }

    }

    fun init(url:String){

        // The title is set only for a non-empty web_title; otherwise the bar keeps its layout
        // text.
        if (!TextUtils.isEmpty(url_title)){
            titleTv?.text=url_title
            title_layout?.visibility=View.VISIBLE
        }

        findViewById<View>(R.id.black_title_bar_goback).setOnClickListener{
            finish()
        }
        val settings=webview?.settings
        settings?.setSupportMultipleWindows(true)
        settings?.setJavaScriptEnabled(true)
        settings?.domStorageEnabled=true//支持DomStorage
        settings?.defaultTextEncodingName="utf-8"
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        settings?.setJavaScriptCanOpenWindowsAutomatically(true)

        settings?.loadWithOverviewMode = true
        settings?.loadsImagesAutomatically = true
        webview?.setWebViewClient(webClient_wx)
        LogUtils.i("web","----init---"+url)
        webview?.loadUrl(url)

    }
    /**
     * http(s)链接在WebView内加载并带上Referer，其它协议交给系统打开
     */
    private val webClient_wx = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } else {
                    val extraHeaders = HashMap<String, String>()
                    // A referer header is added only once one has been recorded; otherwise the
                    // page loads with an empty header map.
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders["referer"] = mReffer.toString()
                        view.loadUrl(url, extraHeaders)
                    } else {
                        view.loadUrl(url, extraHeaders)
                    }
                }
                // Returning true tells the WebView the app handled the navigation itself, so it
                // does not load the URL a second time.
                return true
            } catch (e: Exception) {
                LogUtils.i("web","----eorr---"+e.message)
                // If starting the intent throws, for example when no app handles the scheme, the
                // error is only logged and the navigation is still consumed.
                return true
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load of any page whose certificate fails validation.
            handler.cancel()
        }

        // 接口在API 21及以上版本上才能调用。
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val URI = request.url
                .toString()
            val Headers = request.requestHeaders
            LogUtils.i("web","webview URI=$URI")
            for (Key in Headers.keys) {
                LogUtils.i("web","webview header:$Key,"+Headers[Key])
            }
            // 获取其中的referer
            if (Headers.containsKey("Referer")) {
                mReffer = Headers["Referer"]
            }
            // This hook only observes requests; the default result lets the WebView fetch the
            // resource itself.
            return super.shouldInterceptRequest(view, request)
        }
    }
    /**
     * A simpler client that loads every non-null URL in the same view, with no extra headers or
     * scheme handling.
     */
    private val webClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if(url!=null) {
                if (view != null) {
                    view.loadUrl(url)
                }
            }
            return true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cache, history and form data are cleared before destroy, since the view cannot be used
        // once destroyed.
        webview?.clearCache(true)
        webview?.clearHistory()
        webview?.clearFormData()
        webview?.destroy()
    }
}
