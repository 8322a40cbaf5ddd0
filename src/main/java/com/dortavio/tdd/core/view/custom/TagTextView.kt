/*
 * Shows a content string followed by tag chips, each drawn by a reused TagSpan and optionally
 * clickable. It can shorten the content with an ellipsis so the tags still fit within maxLines. To
 * do this, setTextWithTags measures candidate texts with a StaticLayout set up like this view and
 * binary-searches for the longest content prefix that fits. If the view has no width yet, the full
 * text is shown and a layout-change listener reruns the call; any newer call cancels that pending
 * retry.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Spans are indexed by tag position, and each build restyles entry i for tag i, so every
     * spannable built by this view shares these instances.
     */
    private val spanCache = mutableListOf<TagSpan>()
    private var pendingFit: OnLayoutChangeListener? = null

    init {
        setLineSpacing(dp(6).toFloat(), 1f)
    }

    data class Tag(
        val text: String,
        val bgColor: Int,
        val textColor: Int,
        val click: (() -> Unit)? = null,
        val bold: Boolean = false
    )

    fun setTextWithTags(
        content: String,
        tags: List<Tag>,
        tagMargin: Int = dp(4),
        padding: Int = dp(7),
        radius: Float = dp(5).toFloat(),
        keepTagsVisibleOnEllipsize: Boolean = false
    ) {
        // A newer call replaces the text, so a fitting still waiting for layout is dropped.
        removeOnLayoutChangeListener(pendingFit)
        pendingFit = null

        if (tags.isEmpty()) {
            setText(content)
            return
        }

        if (!keepTagsVisibleOnEllipsize || maxLines <= 0) {
            applySpannable(buildSpannable(content, tags, tagMargin, padding, radius))
            return
        }

        val availableWidth = width - paddingLeft - paddingRight
        /**
         * Before layout the width is 0, so the full text is shown once and the fitting is retried
         * at the view's next layout.
         */
        if (availableWidth <= 0) {
            applySpannable(buildSpannable(content, tags, tagMargin, padding, radius))
            pendingFit = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                setTextWithTags(content, tags, tagMargin, padding, radius, keepTagsVisibleOnEllipsize)
            }
            addOnLayoutChangeListener(pendingFit)
            return
        }

        val fullText = buildSpannable(content, tags, tagMargin, padding, radius)
        if (fitsInMaxLines(fullText, availableWidth, maxLines)) {
            applySpannable(fullText)
            return
        }

        /**
         * Binary search over keep counts 0..content.length that ends with the largest count that
         * fits. Example: for 100 chars, middle 50 keeps the first 50 chars, trims trailing spaces
         * and appends "..."; if nothing fits, bestLength stays 0 and non-empty content becomes
         * just "...".
         */
        var low = 0
        var high = content.length
        var bestLength = 0

        while (low <= high) {
            val middle = (low + high) ushr 1
            val candidateText = truncateWithEllipsis(content, middle)
            val candidate = buildSpannable(candidateText, tags, tagMargin, padding, radius)
            if (fitsInMaxLines(candidate, availableWidth, maxLines)) {
                bestLength = middle
                low = middle + 1
            } else {
                high = middle - 1
            }
        }

        applySpannable(buildSpannable(truncateWithEllipsis(content, bestLength), tags, tagMargin, padding, radius))
    }

    private fun buildSpannable(
        content: String,
        tags: List<Tag>,
        tagMargin: Int,
        padding: Int,
        radius: Float
    ): SpannableString {
        val fullBuilder = StringBuilder(content)
        // The space is skipped while the builder is empty, so empty content puts the first tag at
        // index 0. Example: "Hi" with tags "A" and "BC" gives "Hi A BC", with A at 3..4 and BC at
        // 5..7.
        tags.forEach { tag ->
            if (fullBuilder.isNotEmpty()) fullBuilder.append(" ")
            fullBuilder.append(tag.text)
        }

        val span = SpannableString(fullBuilder.toString())
        var startIndex = content.length
        ensureSpanPool(tags.size, padding, radius)
        tags.forEachIndexed { index, tag ->
            val tagStart = fullBuilder.indexOf(tag.text, startIndex)
            val tagEnd = tagStart + tag.text.length

            val tagSpan = spanCache[index]
            tagSpan.setStyle(
                bgColor = tag.bgColor,
                textColor = tag.textColor,
                padding = padding,
                radius = radius,
                bold = tag.bold
            )

            span.setSpan(tagSpan, tagStart, tagEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

            tag.click?.let { click ->
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = click.invoke()
                }, tagStart, tagEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The MarginSpan is zero-width at each tag's end, and the last tag gets none.
            if (index != tags.lastIndex) {
                span.setSpan(MarginSpan(tagMargin), tagEnd, tagEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            startIndex = tagEnd
        }

        return span
    }

    private fun applySpannable(spannable: SpannableString) {
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // keeps a tapped tag from showing a colored highlight.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        text = spannable
    }

    private fun fitsInMaxLines(text: CharSequence, width: Int, maxLines: Int): Boolean {
        return createLayout(text, width).lineCount <= maxLines
    }

    private fun createLayout(text: CharSequence, width: Int): StaticLayout {
        // Copies this view's paint, font padding, line spacing, break strategy and hyphenation so
        // the measured line count tracks the view's own layout.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setBreakStrategy(breakStrategy)
            .setHyphenationFrequency(hyphenationFrequency)
            .build()
    }

    private fun truncateWithEllipsis(content: String, keepCount: Int): String {
        if (keepCount >= content.length) return content
        return content.take(keepCount).trimEnd() + "..."
    }

    /**
     * The pool only grows. New spans take the current padding and radius, which setStyle
     * overwrites on every build.
     */
    private fun ensureSpanPool(size: Int, padding: Int, radius: Float) {
        while (spanCache.size < size) {
            spanCache += TagSpan(padding, radius)
        }
    }


    /**
     * Truncates toward zero: at density 2.75, dp(7) is 19.25 and becomes 19 px.
     */
    private fun dp(dp: Int) = (dp * resources.displayMetrics.density).toInt()
}
