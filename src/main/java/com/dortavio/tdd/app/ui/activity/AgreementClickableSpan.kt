/*
 * Span for the agreement links in the splash privacy text: a tap runs the given action, and
 * drawing uses the given color with no underline.
 */
package com.dortavio.tdd.app.ui.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** 开屏隐私协议中的「服务协议 / 隐私政策」超链接。 */
internal class AgreementClickableSpan(
    private val action: () -> Unit,
    private val textColor: Int
) : ClickableSpan() {
    override fun onClick(widget: View) = action()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
