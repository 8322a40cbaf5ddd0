/*
 * Passes every link a child window tries to load to the owning activity, whose Boolean result
 * becomes the WebView's override decision; the request-based callback and the older string-based
 * one both end up there.
 */
package com.dortavio.tdd.core.view.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 子窗口的导航拦截，交由 Activity 统一处理；无法解析的地址一律拦截。
 */
internal class ChildWindowWebViewClient(
    private val activity: TddWebViewActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true tells WebView not to load the URL itself.
        val uri = request?.url ?: return true
        return activity.handleChildWindowNavigation(uri)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val uri = url?.let { activity.toSafeUri(it) } ?: return true
        return activity.handleChildWindowNavigation(uri)
    }
}
