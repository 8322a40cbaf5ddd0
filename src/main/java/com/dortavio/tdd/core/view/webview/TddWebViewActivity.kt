/*
 * Full-screen in-app web page that loads one launch url under a scheme and host policy. initView
 * reads the intent extras into TddWebLaunchParams, builds the WebView and adds it to webContainer;
 * initData then checks the url and the network and loads it with merged headers. PageClient
 * decides each main-frame navigation: allowed pages load in place, allowed external schemes go to
 * openExternal, and everything else is reported to telemetry and blocked. PageChromeClient drives
 * progress, title and window.open, and Bridge answers page messages through TddWebViewRuntime's
 * handler.
 */
package com.dortavio.tdd.core.view.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.dortavio.tdd.core.ui.databinding.ActivityTddWebViewBinding
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.core.util.dp2px
import com.dortavio.tdd.core.view.base.PortraitActivity
import org.json.JSONObject

/**
 * 应用内 H5 页面（协议、H5 链接、商品链接）。
 *
 * 页面地址与标题由 [actionStart] 传入；只加载 https（主机限定为起始页主机），
 * 其他允许的协议（电话、应用市场等）交给系统打开，其余地址一律拦截。
 */
class TddWebViewActivity : PortraitActivity() {

    companion object {
        private const val TAG = "TddWebViewActivity"
        /** 页面地址（UnifiedLinkRouter 以同名 extra 启动本页）。 */
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_SHOW_TITLE_BAR = "extra_show_title_bar"
        const val EXTRA_ENABLE_HORIZONTAL_MARGIN = "extra_enable_horizontal_margin"
        const val EXTRA_NO_AUTH = "extra_no_auth"
        const val EXTRA_HIDE_CLOSE_BUTTON = "extra_hide_close_button"
        const val EXTRA_SHOW_PROGRESS = "extra_show_progress"

        /**
         * Puts every option into the intent under the same extras that initView reads back; a null
         * title makes getSimpleTitle return null.
         */
        fun actionStart(
            context: Context,
            url: String,
            title: String? = null,
            showTitleBar: Boolean = true,
            enableHorizontalMargin: Boolean = false,
            noAuth: Boolean = false,
            hideCloseButton: Boolean = false,
            showProgress: Boolean = false
        ) {
            val intent = Intent(context, TddWebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar)
                putExtra(EXTRA_ENABLE_HORIZONTAL_MARGIN, enableHorizontalMargin)
                putExtra(EXTRA_NO_AUTH, noAuth)
                putExtra(EXTRA_HIDE_CLOSE_BUTTON, hideCloseButton)
                putExtra(EXTRA_SHOW_PROGRESS, showProgress)
                // A non-Activity context has no task to join, so NEW_TASK is needed to start the
                // activity from it.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTddWebViewBinding
    private lateinit var params: TddWebLaunchParams
    /**
     * Nullable because onDestroy and onRenderProcessGone drop it; every use checks for null.
     */
    private var webView: WebView? = null
    private var showProgress = false
    private var hideCloseButton = false

    private val telemetry: TddWebTelemetry get() = TddWebViewRuntime.telemetry

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so getLayoutView, which reads the
        // lateinit binding, works even if it is called during super.onCreate.
        binding = ActivityTddWebViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun getSimpleTitle(): String? = intent.getStringExtra(EXTRA_TITLE)

    override fun initView() {
        val url = intent.getStringExtra(EXTRA_URL).orEmpty().trim()
        val noAuth = intent.getBooleanExtra(EXTRA_NO_AUTH, false)
        params = TddWebLaunchParams(
            url = url,
            title = intent.getStringExtra(EXTRA_TITLE),
            enableHorizontalMargin = intent.getBooleanExtra(EXTRA_ENABLE_HORIZONTAL_MARGIN, false),
            allowedHosts = listOfNotNull(toSafeUri(url)?.host),
            requestHeaders = if (noAuth) emptyMap() else authHeaders()
        )
        showProgress = intent.getBooleanExtra(EXTRA_SHOW_PROGRESS, false)
        hideCloseButton = intent.getBooleanExtra(EXTRA_HIDE_CLOSE_BUTTON, false)

        binding.simpleTitleBarView.visibility =
            if (intent.getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true)) View.VISIBLE else View.GONE
        binding.simpleTitleBarView.setRightButtonText("关闭")
        // The close button starts hidden; updateCloseButton shows it once a finished page has
        // history.
        binding.simpleTitleBarView.setRightButtonVisible(false)
        binding.simpleTitleBarView.setOnRightButtonClickListener { finish() }
        if (params.enableHorizontalMargin) {
            val margin = dp2px(16f)
            binding.webContainer.setPadding(margin, 0, margin, 0)
        }
        binding.btnRetry.setOnClickListener { reload() }
        binding.webBadNetworkView.root.setOnClickListener { reload() }

        // createWebView reads params, so params must be assigned above before this call.
        val web = createWebView()
        webView = web
        binding.webContainer.addView(
            web,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    override fun initData() {
        val web = webView ?: return
        val uri = toSafeUri(params.url)
        // The launch url must pass the same scheme and host rules as later navigations; a rejected
        // one shows an error and nothing loads.
        if (uri == null || !isAllowedPageUri(uri)) {
            telemetry.onUrlBlocked(params.url, "launch url not allowed")
            showError("页面地址无效")
            return
        }
        if (!checkNetworkAvailable(this)) {
            showBadNetwork()
            return
        }
        web.loadUrl(params.url, mergedHeaders())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView {
        val web = WebView(this)
        web.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Multiple-window support is what routes window.open through onCreateWindow in
            // PageChromeClient.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            // File and content access are off, so the page cannot read file: or content: urls.
            allowFileAccess = false
            allowContentAccess = false
            userAgentString = "${userAgentString.orEmpty()} ${params.appendUserAgent}".trim()
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, params.allowThirdPartyCookies)
        if (params.enableJsBridge) {
            web.addJavascriptInterface(Bridge(), params.bridgeNamespace)
        }
        web.webViewClient = PageClient()
        web.webChromeClient = PageChromeClient()
        return web
    }

    /**
     * 子窗口（window.open）的跳转：可加载的地址在主页面打开，允许的外部协议交给系统，其余拦截。
     * 子窗口自身从不导航，始终返回 true。
     */
    internal fun handleChildWindowNavigation(uri: Uri): Boolean {
        when {
            isAllowedPageUri(uri) -> webView?.loadUrl(uri.toString(), mergedHeaders())
            isAllowedExternalUri(uri) -> openExternal(uri)
            else -> telemetry.onUrlBlocked(uri.toString(), "child window url not allowed")
        }
        // Returning true tells the child WebView not to load the url itself, whatever branch ran.
        return true
    }

    /** 解析地址；空白、无法解析或没有协议的地址返回 null。 */
    internal fun toSafeUri(raw: String): Uri? {
        val text = raw.trim()
        if (text.isEmpty()) return null
        return runCatching { Uri.parse(text) }.getOrNull()?.takeIf { !it.scheme.isNullOrBlank() }
    }

    private fun isAllowedPageUri(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return false
        // Only https passes unless params.allowHttp also admits http; when requireHostWhitelist is
        // off, any host is then accepted.
        if (scheme != "https" && !(params.allowHttp && scheme == "http")) return false
        if (!params.requireHostWhitelist) return true
        val host = uri.host?.lowercase() ?: return false
        return params.allowedHosts.any { allowed ->
            val allowedHost = allowed.lowercase()
            // The dot in the suffix check matches subdomains only: with example.com allowed,
            // a.example.com passes but notexample.com does not.
            host == allowedHost || host.endsWith(".$allowedHost")
        }
    }

    private fun isAllowedExternalUri(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return false
        // The scheme is compared case-insensitively against allowedExternalSchemes; a uri without
        // a scheme is rejected.
        return params.allowedExternalSchemes.any { it.equals(scheme, ignoreCase = true) }
    }

    private fun openExternal(uri: Uri) {
        // intent: uris are parsed into an Intent whose selector and component are cleared, so only
        // its action, data and package choose the receiver; a parse failure gives null.
        val intent = if (uri.scheme.equals("intent", ignoreCase = true)) {
            runCatching { Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME) }.getOrNull()
                ?.apply { selector = null; component = null }
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }
        val pkg = intent?.`package`
        // The package check applies only when the intent names a package and
        // allowedExternalPackages is non-empty; an empty list lets any package through. A
        // rejection is reported as not opened.
        if (intent == null || (pkg != null && params.allowedExternalPackages.isNotEmpty() && pkg !in params.allowedExternalPackages)) {
            telemetry.onExternalOpen(uri.toString(), false)
            return
        }
        val opened = try {
            // NEW_TASK starts the external app in its own task; a missing handler is caught and
            // reported as not opened.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
        telemetry.onExternalOpen(uri.toString(), opened)
    }

    private fun authHeaders(): Map<String, String> {
        val token = SPUtils.getString("access_token")
        // With no token, no header is sent; a blank token_type falls back to Bearer, so token abc
        // gives "Bearer abc".
        if (token.isBlank()) return emptyMap()
        val type = SPUtils.getString("token_type", "Bearer").ifBlank { "Bearer" }
        return mapOf("Authorization" to "$type $token")
    }

    private fun mergedHeaders(): Map<String, String> {
        val global = TddWebViewRuntime.globalHeadersProvider?.invoke().orEmpty()
        // Map plus keeps the right side on clashes, so a launch Authorization header overrides one
        // from the global provider.
        return global + params.requestHeaders
    }

    private fun reload() {
        binding.errorContainer.visibility = View.GONE
        binding.webBadNetworkView.root.visibility = View.GONE
        if (!checkNetworkAvailable(this)) {
            showBadNetwork()
            return
        }
        val web = webView ?: return
        // A WebView that never loaded has no url, so initData runs the full check; otherwise the
        // current page is reloaded.
        if (web.url.isNullOrBlank()) initData() else web.reload()
    }

    private fun showError(message: String) {
        // The error and bad-network views are shown one at a time; each show hides the other.
        binding.webBadNetworkView.root.visibility = View.GONE
        binding.tvError.text = message
        binding.errorContainer.visibility = View.VISIBLE
    }

    private fun showBadNetwork() {
        binding.errorContainer.visibility = View.GONE
        binding.webBadNetworkView.root.visibility = View.VISIBLE
    }

    private fun updateCloseButton() {
        val canGoBack = webView?.canGoBack() == true
        // Visible only when the page has history and the caller did not ask to hide it.
        binding.simpleTitleBarView.setRightButtonVisible(!hideCloseButton && canGoBack)
    }

    override fun onBackClick() {
        val web = webView
        // Title-bar back steps through page history first and closes the activity only on its
        // first page; onBackPressed below does the same for the system back key.
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        webView?.let { web ->
            binding.webContainer.removeView(web)
            web.stopLoading()
            web.destroy()
        }
        webView = null
        super.onDestroy()
    }

    private inner class PageClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A request without a url is blocked; subframe navigations return false and load
            // without the route check.
            val uri = request?.url ?: return true
            if (request.isForMainFrame.not()) return false
            return route(uri)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The older callback has no main-frame flag, so every url is routed; one that cannot
            // be parsed is blocked.
            val uri = url?.let { toSafeUri(it) } ?: return true
            return route(uri)
        }

        private fun route(uri: Uri): Boolean {
            // false lets the WebView load the page; true means the url was handed off or blocked.
            if (isAllowedPageUri(uri)) return false
            if (isAllowedExternalUri(uri)) {
                openExternal(uri)
            } else {
                telemetry.onUrlBlocked(uri.toString(), "url not allowed")
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            telemetry.onPageStarted(url.orEmpty())
            if (showProgress) binding.pageProgress.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            telemetry.onPageFinished(url.orEmpty())
            // Progress hides on finish even when showProgress is off, and the close button follows
            // the new history.
            binding.pageProgress.visibility = View.GONE
            updateCloseButton()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Subresource failures are ignored, so one broken image does not replace the whole
            // page with an error.
            if (request?.isForMainFrame != true) return
            val code = error?.errorCode ?: ERROR_UNKNOWN
            telemetry.onPageError(request.url?.toString(), code, error?.description?.toString().orEmpty())
            // No network shows the bad-network view; any other main-frame error shows the generic
            // error text.
            if (!checkNetworkAvailable(this@TddWebViewActivity)) showBadNetwork() else showError("页面加载失败")
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // Returning true tells the WebView the app dealt with the lost renderer, so the app
            // process is not killed; the dead WebView is detached, the activity finishes, and
            // onDestroy then finds webView null.
            telemetry.onRendererGone(detail?.didCrash() == true, detail?.rendererPriorityAtExit() ?: 0)
            webView?.let { binding.webContainer.removeView(it) }
            webView = null
            finish()
            return true
        }
    }

    private inner class PageChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (!showProgress) return
            binding.pageProgress.progress = newProgress
            binding.pageProgress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // The page title is used only when no title was passed at launch.
            if (params.title.isNullOrBlank() && !title.isNullOrBlank()) updateSimpleTitle(title)
        }

        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // Without a transport message the new window is refused by returning false.
            val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
            // The child WebView is never added to the layout; ChildWindowWebViewClient receives
            // its navigations, and sending resultMsg hands the child to the page.
            val child = WebView(this@TddWebViewActivity)
            child.webViewClient = ChildWindowWebViewClient(this@TddWebViewActivity)
            transport.webView = child
            resultMsg.sendToTarget()
            return true
        }
    }

    /**
     * JS 桥：页面调用 window.<namespace>.postMessage(json)，同步返回响应 JSON。
     * json 形如 {"requestId": "...", "handler": "...", "data": {...}}。
     */
    private inner class Bridge {
        /**
         * JavascriptInterface methods run on a WebView thread, not the main thread, and the
         * returned string goes back to the page as the call's result.
         */
        @JavascriptInterface
        fun postMessage(message: String?): String {
            // pageUrl is the launch url, not the page currently shown.
            val pageUrl = params.url
            val json = runCatching { JSONObject(message.orEmpty()) }.getOrNull()
                ?: return TddBridgeResponse.error(null, 400, "invalid message").toJsonString()
            val request = TddBridgeRequest(
                requestId = json.optString("requestId").takeIf { json.has("requestId") },
                handler = json.optString("handler"),
                data = json.optJSONObject("data") ?: JSONObject(),
                pageUrl = pageUrl
            )
            val handler = TddWebViewRuntime.bridgeMessageHandler
            // No registered handler or a blank handler name gives 404; an exception from the
            // handler becomes 500 with its message.
            val response = if (handler == null || request.handler.isBlank()) {
                TddBridgeResponse.error(request.requestId, 404, "no handler")
            } else {
                runCatching { handler.onMessage(this@TddWebViewActivity, request) }
                    .getOrElse { TddBridgeResponse.error(request.requestId, 500, it.message ?: "handler failed") }
            }
            // Counted as success only with a handler present and a response code of 0.
            telemetry.onBridgeCall(request.handler, pageUrl, handler != null && response.code == 0)
            return response.toJsonString()
        }
    }
}
