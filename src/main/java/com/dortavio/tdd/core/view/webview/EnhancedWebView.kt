/*
 * Hosts an AgentWeb-managed web page inside this FrameLayout and picks the X5 or the system kernel
 * once, at construction, from QbSdk.isTbsCoreInited(). The AgentWeb instance is built lazily on
 * the first loadUrl. Clients and the page-finished callback stored before that are wired in during
 * initAgentWeb: the WebViewClient and callback through a bridge client handed to the builder, and
 * the chrome client after creation. Later calls go through agentWeb's webCreator, urlLoader and
 * webLifeCycle, and do nothing or return defaults while agentWeb is null. A long-content policy,
 * fed by onMeasure, initialization or prepareForEmbeddedContentHeight, drops the inner view's
 * explicit hardware layer once a height passes a threshold, and a flag keeps that choice on later
 * settings passes.
 */
package com.dortavio.tdd.core.view.webview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.dortavio.tdd.core.util.TddLogger
import com.tencent.smtt.sdk.QbSdk

/**
 * 统一的 WebView 容器组件
 * 内部使用 Agent Web，支持腾讯 X5 内核，提供高度测量
 *
 * 特点：
 * 1. 使用 Agent Web - 简化 WebView 管理
 * 2. 支持腾讯 X5 内核（独立于 Agent Web）
 * 3. 自定义 WebChromeClient - 支持进度等回调
 * 4. 自定义 WebViewClient - 支持页面加载完成回调
 * 5. 提供内容高度获取 - 用于动态调整容器高度
 */
class EnhancedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "EnhancedWebView"
        /**
         * Default height threshold in pixels for the long-content policy;
         * setEmbeddedLongContentMode raises any value to at least the screen height.
         */
        private const val DEFAULT_MAX_HARDWARE_LAYER_HEIGHT_PX = 8192
    }

    /**
     * Read once, so every kernel branch in this instance follows the kernel state at construction,
     * even if X5 finishes initializing later.
     */
    private val useX5 = QbSdk.isTbsCoreInited()

    private var agentWeb: AgentWeb? = null
    private var customWebViewClient: WebViewClient? = null
    private var customWebChromeClient: WebChromeClient? = null
    /**
     * Off by default, so the hardware-layer policy does nothing until
     * setEmbeddedLongContentMode(true) is called.
     */
    private var embeddedLongContentMode = false
    private var maxHardwareLayerHeightPx = DEFAULT_MAX_HARDWARE_LAYER_HEIGHT_PX
    /**
     * One-way flag: only the policy sets it, it is never reset, and configureWebViewSettings reads
     * it to choose the layer type.
     */
    private var hasDisabledExplicitHardwareLayer = false
    private var onPageFinishedCallback: ((String?) -> Unit)? = null

    /**
     * 初始化 Agent Web
     */
    private fun initAgentWeb() {
        // Makes initialization run once per AgentWeb; destroy() nulls the field, so the next
        // loadUrl builds a fresh instance.
        if (agentWeb != null) return

        // 如果有自定义的 WebViewClient，创建桥接客户端
        val bridgeClient = createBridgeWebViewClient()

        // 使用 Agent Web 构建器
        val builder = AgentWeb.with(context as Activity)
            .setAgentWebParent(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            .closeIndicator()
            .setMainFrameErrorView(com.just.agentweb.R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()

        // 设置 WebViewClient（在 ready() 之前）
        if (bridgeClient != null) {
            TddLogger.d(TAG, "===== Setting WebViewClient via AgentWeb builder =====")
            // The client must be given to the builder before createAgentWeb; it cannot be passed
            // in this way after the instance exists.
            builder.setWebViewClient(bridgeClient)
        }

        TddLogger.d(TAG, "使用${if (useX5) "腾讯 X5" else "系统"} WebView 内核")

        agentWeb = builder.createAgentWeb().ready().get()
        TddLogger.d(TAG, "===== AgentWeb created =====")

        // 配置 WebView 设置
        configureWebViewSettings()
        // setWebChromeClient only applies a client immediately when agentWeb exists, so a client
        // stored earlier is applied here.
        customWebChromeClient?.let { setWebChromeClientInternal(it) }
        // The container may already have been measured taller than the threshold before the web
        // view existed; this re-checks with that height.
        applyEmbeddedLongContentLayerPolicyIfNeeded(measuredHeight)

        TddLogger.d(TAG, "AgentWeb initialized with ${if (useX5) "X5" else "System"} kernel")
    }

    /**
     * 创建桥接 WebViewClient，将回调转发给自定义的 WebViewClient
     */
    private fun createBridgeWebViewClient(): com.just.agentweb.WebViewClient? {
        if (customWebViewClient == null && onPageFinishedCallback == null) return null
        // The custom client is captured at build time, while onPageFinishedCallback is read from
        // the field on each call, so a callback replaced later still fires.
        val customClient = customWebViewClient

        return object : com.just.agentweb.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                super.onPageFinished(view, url)
                TddLogger.d(TAG, "===== AgentWeb WebViewClient.onPageFinished called, url=$url =====")
                // Forwards to the custom client first, then to the callback.
                customClient?.onPageFinished(view, url)
                onPageFinishedCallback?.invoke(url)
            }

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: android.webkit.WebResourceRequest?): Boolean {
                // Returning false without a custom client lets the web view load the URL itself.
                return customClient?.shouldOverrideUrlLoading(view, request) ?: false
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                return customClient?.shouldOverrideUrlLoading(view, url) ?: false
            }
        }
    }

    /**
     * 配置 WebView 设置
     */
    private fun configureWebViewSettings() {
        if (useX5) {
            agentWeb?.webCreator?.webView?.let { webView ->
                val x5WebView = webView as? com.tencent.smtt.sdk.WebView
                // If the cast fails, no settings are applied on the X5 path.
                if (x5WebView != null) {
                    // 隐藏滚动条
                    x5WebView.isVerticalScrollBarEnabled = false
                    x5WebView.isHorizontalScrollBarEnabled = false
                    x5WebView.overScrollMode = WebView.OVER_SCROLL_NEVER
                    // X5 WebSettings 可能为 null
                    x5WebView.settings?.apply {
                        mediaPlaybackRequiresUserGesture = false
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        setSupportZoom(true)
                        builtInZoomControls = true
                        displayZoomControls = false
                        cacheMode = com.tencent.smtt.sdk.WebSettings.LOAD_DEFAULT
                        loadsImagesAutomatically = true
                        blockNetworkImage = false
                        layoutAlgorithm = com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        databaseEnabled = true
                        mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    }
                    // The layer goes on the X5 inner view; if the policy fired before creation,
                    // the flag keeps it at NONE instead of restoring HARDWARE.
                    x5WebView.view.setLayerType(
                        if (hasDisabledExplicitHardwareLayer) View.LAYER_TYPE_NONE else View.LAYER_TYPE_HARDWARE,
                        null
                    )
                }
            }
        } else {
            agentWeb?.webCreator?.webView?.apply {
                // 隐藏滚动条
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = WebView.OVER_SCROLL_NEVER
                settings.apply {
                    mediaPlaybackRequiresUserGesture = false
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false
                    cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
                    // Render priority is set only on the system-kernel branch.
                    setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)
                    loadsImagesAutomatically = true
                    blockNetworkImage = false
                    layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NORMAL
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                setLayerType(
                    if (hasDisabledExplicitHardwareLayer) View.LAYER_TYPE_NONE else View.LAYER_TYPE_HARDWARE,
                    null
                )
            }
        }
    }

    /**
     * 用于超长 embedded 文章的显式策略：
     * 超过阈值后关闭 View 级硬件层。
     */
    fun setEmbeddedLongContentMode(enabled: Boolean, maxHardwareLayerHeightPx: Int = DEFAULT_MAX_HARDWARE_LAYER_HEIGHT_PX) {
        embeddedLongContentMode = enabled
        // Example: passing 2000 on a screen 2400 px tall gives a threshold of 2400, while the
        // default 8192 stays 8192 on that screen.
        this.maxHardwareLayerHeightPx = maxHardwareLayerHeightPx.coerceAtLeast(resources.displayMetrics.heightPixels)
        if (enabled) {
            // Disabling the mode later does not bring back a layer that was already dropped.
            applyEmbeddedLongContentLayerPolicyIfNeeded(measuredHeight)
        }
    }

    /**
     * 在拿到正文高度后立即应用长文策略。
     */
    fun prepareForEmbeddedContentHeight(heightPx: Int) {
        // Lets a caller apply the policy from a known content height, such as the value from
        // getContentHeightByJs, before layout reports it.
        applyEmbeddedLongContentLayerPolicyIfNeeded(heightPx)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each measure pass re-checks the new measured height against the threshold.
        applyEmbeddedLongContentLayerPolicyIfNeeded(measuredHeight)
    }

    private fun applyEmbeddedLongContentLayerPolicyIfNeeded(heightPx: Int) {
        // Example: with a threshold of 8192, a height of 9000 drops the layer, while exactly 8192
        // keeps it because the check uses <=.
        if (!embeddedLongContentMode || hasDisabledExplicitHardwareLayer || heightPx <= maxHardwareLayerHeightPx) return
        hasDisabledExplicitHardwareLayer = true
        // Before AgentWeb exists the view is null, but the flag is still set, so
        // configureWebViewSettings later picks LAYER_TYPE_NONE.
        currentInnerWebViewView()?.setLayerType(View.LAYER_TYPE_NONE, null)
        TddLogger.w(TAG, "Disable explicit hardware layer for embedded long content, height=$heightPx, threshold=$maxHardwareLayerHeightPx")
    }

    /**
     * For X5 it returns the view exposed through the X5 web view's view property; on the system
     * kernel it returns the web view itself.
     */
    private fun currentInnerWebViewView(): View? {
        return if (useX5) {
            (agentWeb?.webCreator?.webView as? com.tencent.smtt.sdk.WebView)?.view
        } else {
            agentWeb?.webCreator?.webView as? View
        }
    }

    /**
     * 设置 WebViewClient
     * @param client 自定义的 WebViewClient
     */
    fun setWebViewClient(client: WebViewClient) {
        TddLogger.d(TAG, "===== setWebViewClient called, agentWeb=$agentWeb =====")
        // Stored for createBridgeWebViewClient, which reads it when initAgentWeb runs.
        customWebViewClient = client

        if (agentWeb == null) {
            TddLogger.d(TAG, "===== setWebViewClient: agentWeb is null, will apply on init =====")
            // 这里先保存，等 initAgentWeb() 调用时通过构建器设置
        } else {
            TddLogger.d(TAG, "===== AgentWeb already exists, need to recreate =====")
            // TODO: 如果 WebView 已经创建，需要重新设置（可能需要重新创建 AgentWeb）
        }
    }

    /**
     * 设置 WebChromeClient
     * @param client 自定义的 WebChromeClient
     */
    fun setWebChromeClient(client: WebChromeClient) {
        customWebChromeClient = client
        // 如果已经创建 WebView，立即设置
        if (agentWeb != null) {
            setWebChromeClientInternal(client)
        }
    }

    /**
     * 内部方法：设置 WebChromeClient 到 WebView
     */
    private fun setWebChromeClientInternal(client: WebChromeClient) {
        if (useX5) {
            agentWeb?.webCreator?.webView?.let { webView ->
                (webView as? com.tencent.smtt.sdk.WebView)?.setWebChromeClient(object : com.tencent.smtt.sdk.WebChromeClient() {
                    override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView?, newProgress: Int) {
                        client.onProgressChanged(null, newProgress)
                    }
                })
            }
        } else {
            agentWeb?.webCreator?.webView?.setWebChromeClient(client)
        }
    }

    /**
     * 加载 URL
     */
    fun loadUrl(url: String) {
        // Lazy creation: the first load builds AgentWeb with whatever clients and modes are stored
        // at this point.
        if (agentWeb == null) {
            initAgentWeb()
        }
        TddLogger.d(TAG, "loadUrl: $url, agentWeb=$agentWeb, useX5=$useX5")
        agentWeb?.urlLoader?.loadUrl(url)
    }

    /**
     * 执行 JavaScript
     */
    fun evaluateJavascript(script: String, callback: ((String?) -> Unit)? = null) {
        // With no AgentWeb yet, nothing is evaluated and the callback never runs.
        agentWeb?.webCreator?.webView?.evaluateJavascript(script) { result ->
            callback?.invoke(result)
        }
    }

    /**
     * 获取 WebView 的 contentHeight（仅用于兼容场景）
     * 注意：该值可能受缩放影响，精确长文高度请使用 getContentHeightByJs()
     */
    fun getContentHeightInCssPixels(): Int {
        // Returns 0 before the web view is created.
        return if (useX5) {
            (agentWeb?.webCreator?.webView as? com.tencent.smtt.sdk.WebView)?.contentHeight ?: 0
        } else {
            agentWeb?.webCreator?.webView?.contentHeight ?: 0
        }
    }

    /**
     * 获取 WebView 当前缩放比例
     */
    fun getScale(): Float {
        // Falls back to 1.0 when no web view exists.
        return if (useX5) {
            (agentWeb?.webCreator?.webView as? com.tencent.smtt.sdk.WebView)?.scale ?: 1.0f
        } else {
            agentWeb?.webCreator?.webView?.scale ?: 1.0f
        }
    }

    /**
     * 获取 WebView 的内容高度（px）
     * 此方法同步返回，可能不准确，建议使用 getContentHeightByJs() 异步方法
     */
    fun getContentHeight(): Int {
        val contentHeightCssPx = getContentHeightInCssPixels()
        // Example: 1000 CSS px at density 2.75 gives 2750 px, with the fraction cut off by toInt.
        return (contentHeightCssPx * resources.displayMetrics.density).toInt()
    }

    /**
     * 通过 JavaScript 异步获取内容高度（px）
     * JS 返回 CSS 像素高度，按 resources.displayMetrics.density 换算后回调；
     * 出错时回调 0
     */
    fun getContentHeightByJs(callback: (Int) -> Unit) {
        // Takes the largest of the body and document element measures, so whichever reports the
        // tallest layout decides the height.
        val script = """
            (function() {
                var body = document.body;
                var html = document.documentElement;
                var height = Math.max(
                    body.scrollHeight, body.offsetHeight,
                    html.clientHeight, html.scrollHeight, html.offsetHeight
                );
                return height;
            })();
        """.trimIndent()

        evaluateJavascript(script) { result ->
            try {
                TddLogger.d(TAG, "getContentHeightByJs raw result: $result")
                // The JS result can arrive quoted, so quotes are trimmed; "1500" gives 1500, while
                // "null" or a fractional value such as 1500.5 fails toIntOrNull and gives 0.
                val heightInCssPx = result?.trim('"')?.toIntOrNull() ?: 0
                // CSS 像素换算为物理像素
                val actualHeight = (heightInCssPx * resources.displayMetrics.density).toInt()
                TddLogger.d(TAG, "getContentHeightByJs cssHeight=$heightInCssPx, density=${resources.displayMetrics.density}, actualHeight=$actualHeight")
                callback(actualHeight)
            } catch (e: Exception) {
                TddLogger.e(TAG, "getContentHeightByJs error: ${e.message}", e)
                // An error reports 0, the same value as an unparsable result, so callers cannot
                // tell the two apart.
                callback(0)
            }
        }
    }

    /**
     * 返回上一页
     */
    fun goBack(): Boolean {
        // Returns false when AgentWeb has not been created.
        return agentWeb?.back() ?: false
    }

    /**
     * 是否可以返回
     */
    fun canGoBack(): Boolean {
        return agentWeb?.webCreator?.webView?.canGoBack() ?: false
    }

    /**
     * 重新加载
     */
    fun reload() {
        agentWeb?.urlLoader?.reload()
    }

    /**
     * 暂停 WebView
     */
    fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
    }

    /**
     * 恢复 View
     */
    fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
    }

    /**
     * 销毁 WebView
     */
    fun destroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        // Stored clients, the callback and the layer flag are kept, so the next loadUrl rebuilds
        // with them.
        agentWeb = null
    }

    /**
     * 清除 WebView 数据
     */
    fun clearCache(includeDiskFiles: Boolean) {
        agentWeb?.clearWebCache()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 设置页面加载完成回调
     */
    fun setOnPageFinishedCallback(callback: (String?) -> Unit) {
        // Read each time a page finishes, through the bridge client built in initAgentWeb.
        onPageFinishedCallback = callback
    }
}
