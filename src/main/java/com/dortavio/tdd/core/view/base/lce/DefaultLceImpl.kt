/*
 * Shows at most one of four optional state views. Every show method first hides all of them via
 * loadFinished and then reveals its own, so calls can arrive in any order. Null views are skipped.
 * Load-error tips that are blank, lack Chinese text or look technical are replaced by a default
 * message.
 */
package com.dortavio.tdd.core.view.base.lce

import android.view.View
import android.widget.TextView
import com.dortavio.tdd.core.ui.R

/**
 * 默认的 [ILce] 实现。
 *
 * 负责绑定通用页面状态控件，驱动加载中、无内容、错误页与坏网络页。
 */
class DefaultLceImpl(
    private val loading: View?,
    private val loadErrorView: View?,
    private val badNetworkView: View?,
    private val noContentView: View?
) : ILce {
    override fun startLoading() {
        loadFinished()
        loading?.visibility = View.VISIBLE
    }

    override fun loadFinished() {
        loading?.visibility = View.GONE
        badNetworkView?.visibility = View.GONE
        noContentView?.visibility = View.GONE
        loadErrorView?.visibility = View.GONE
    }

    override fun showLoadErrorView(tip: String, listener: View.OnClickListener?) {
        loadFinished()
        val tvTips = loadErrorView?.findViewById<TextView>(R.id.loadErrorText)
        tvTips?.text = resolveLoadErrorTip(tip)
        val tvRetry = loadErrorView?.findViewById<TextView>(R.id.tvLoadErrorRefresh)
        // Without a listener the retry label is hidden, and setOnClickListener(null) clears any
        // listener left from an earlier call.
        tvRetry?.visibility = if (listener != null) View.VISIBLE else View.GONE
        tvRetry?.setOnClickListener(listener)
        loadErrorView?.visibility = View.VISIBLE
    }

    override fun showBadNetworkView(listener: View.OnClickListener) {
        loadFinished()
        badNetworkView?.visibility = View.VISIBLE
        // The listener sits on the whole view, so a tap anywhere on it retries.
        badNetworkView?.setOnClickListener(listener)
    }

    override fun showNoContentView(tip: String) {
        loadFinished()
        val tvTips = noContentView?.findViewById<TextView>(R.id.noContentText)
        tvTips?.text = tip
        noContentView?.visibility = View.VISIBLE
    }

    private fun resolveLoadErrorTip(rawTip: String): String {
        // Uses the string resource when the error view has a context, and otherwise a built-in
        // literal.
        val fallback = loadErrorView?.context?.getString(R.string.failed_load_data) ?: "\u52a0\u8f7d\u6570\u636e\u5931\u8d25"
        val tip = rawTip.trim()
        if (tip.isBlank()) {
            return fallback
        }
        // 非中文文本或包含技术异常关键词的文本回退为默认提示
        if (shouldFallbackToDefaultTip(tip)) {
            return fallback
        }
        return tip
    }

    // Identifies tips that should be substituted with the default message
    private fun shouldFallbackToDefaultTip(tip: String): Boolean {
        // Tips with no Chinese character always fall back, for example "Timeout"; only Chinese
        // tips reach the keyword check.
        if (!containsChinese(tip)) {
            return true
        }
        return containsTechnicalKeyword(tip)
    }

    private fun containsChinese(text: String): Boolean {
        // Tests each UTF-16 char against the CJK Unified Ideographs block, so full-width
        // punctuation alone doesn't count.
        return text.any { ch -> ch.code in 0x4E00..0x9FFF }
    }

    private fun containsTechnicalKeyword(text: String): Boolean {
        // Case-insensitive substring match, so "加载失败 NullPointer" falls back because it contains
        // "null".
        return text.contains("EL1007E", ignoreCase = true)
                || text.contains("Exception", ignoreCase = true)
                || text.contains("StackTrace", ignoreCase = true)
                || text.contains("cannot be found", ignoreCase = true)
                || text.contains("Property or field", ignoreCase = true)
                || text.contains("null", ignoreCase = true)
    }
}
