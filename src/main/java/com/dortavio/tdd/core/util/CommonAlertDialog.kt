/*
 * Builds and shows a styled alert dialog from one shared layout, in two variants: two buttons
 * (negative and positive) or a single button. Each call inflates a fresh view tree, shows or hides
 * the icon and title, sets the message and an optional text appearance, and wires each button to
 * run the caller's callback and then dismiss. The dialog is then shown and returned so the caller
 * can close it later. The private movement method and the dp helper serve both variants.
 */
package com.dortavio.tdd.core.util

import android.app.Dialog
import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.dortavio.tdd.core.ui.R

/**
 * 通用弹窗（Dialog）
 * 上部可显示图标(可选)，标题 + 内容，底部两个按钮（取消/确定）
 */
object CommonAlertDialog {

    /**
     * 显示弹窗
     * @param context 上下文
     * @param icon 可选图标资源ID(可为 null)；为 null 时不显示图标并移除间距
     * @param title 标题文本（为空时不显示标题）
     * @param message 内容文本
     * @param messageTextStyleRes 内容文本样式资源ID(可为 null)
     * @param positiveText 确定按钮文本（默认：确定）
     * @param negativeText 取消按钮文本（默认：取消）
     * @param onPositiveClick 点击确定回调
     * @param onNegativeClick 点击取消回调
     * @param cancelable 是否可点击外部/返回取消
     */
    fun show(
        context: Context,
        icon: Int? = null,
        title: String = "提示",
        message: CharSequence,
        messageTextStyleRes: Int? = null,
        positiveText: String = "确定",
        negativeText: String = "取消",
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): Dialog {
        // The dialog uses the library style, and the root view is inflated with no parent because
        // setContentView attaches it later.
        val dialog = Dialog(context, R.style.CoreUiCommonAlertDialogStyle)

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null)

        val llDialogContent = root.findViewById<LinearLayout>(R.id.llDialogContent)
        val ivIcon = root.findViewById<ImageView>(R.id.ivDialogIcon)
        val topSpace = root.findViewById<View>(R.id.viewMargin)

        // 图标处理
        if (icon != null) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(icon)
        } else {
            ivIcon.visibility = View.GONE
            // Without an icon, the content block loses its top margin and gets 30 dp of top
            // padding instead; the cast requires the block's parent in the layout to be a
            // FrameLayout, otherwise it throws ClassCastException.
            val layoutParams = llDialogContent.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = 0
            llDialogContent.layoutParams = layoutParams
            llDialogContent.setPadding(llDialogContent.paddingLeft, context.dpToPx(30), llDialogContent.paddingRight, llDialogContent.paddingBottom)
        }

        // 标题处理
        val tvTitle = root.findViewById<TextView>(R.id.tvDialogTitle)
        // An empty title hides the title view and shows the viewMargin spacer in its place, so the
        // content still keeps a gap at the top.
        if (!title.isNullOrEmpty()) {
            topSpace.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
            topSpace.visibility = View.VISIBLE
        }

        // 内容
        val tvMessage = root.findViewById<TextView>(R.id.tvDialogMessage)
        tvMessage.text = message

        // Only spanned text gets the link movement method, so clickable spans in it respond to
        // taps; the transparent highlight hides the pressed-link background.
        if (message is Spanned) {
            tvMessage.movementMethod = NoHighlightLinkMovementMethod
            tvMessage.highlightColor = android.graphics.Color.TRANSPARENT
        }

        // messageTextStyleRes 兼容所有版本
        if (messageTextStyleRes != null) {
            // Applied after the text is set; the appearance changes text attributes such as size
            // and colour, not the content.
            TextViewCompat.setTextAppearance(tvMessage, messageTextStyleRes)
        }

        // 取消
        val tvNegative = root.findViewById<TextView>(R.id.tvDialogNegative)
        tvNegative.text = negativeText
        // The callback runs before dismiss, so it still sees the dialog showing; with a null
        // callback the button only closes the dialog.
        tvNegative.setOnClickListener {
            onNegativeClick?.invoke()
            dialog.dismiss()
        }

        // 确定
        val tvPositive = root.findViewById<TextView>(R.id.tvDialogPositive)
        tvPositive.text = positiveText
        tvPositive.setOnClickListener {
            onPositiveClick?.invoke()
            dialog.dismiss()
        }

        dialog.setContentView(root)
        // Cancelling through back or an outside touch closes the dialog without running either
        // click callback.
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    /**
     * 单按钮弹窗：隐藏“取消”，仅保留“确定”
     * 默认主按钮文案：确定
     */
    fun showSingleButton(
        context: Context,
        icon: Int? = null,
        title: String = "提示",
        message: CharSequence,
        messageTextStyleRes: Int? = null,
        buttonText: String = "确定",
        onButtonClick: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): Dialog {
        val dialog = Dialog(context, R.style.CoreUiCommonAlertDialogStyle)

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null)

        val llDialogContent = root.findViewById<LinearLayout>(R.id.llDialogContent)
        val ivIcon = root.findViewById<ImageView>(R.id.ivDialogIcon)

        if (icon != null) {
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageResource(icon)
        } else {
            ivIcon.visibility = View.GONE
            val layoutParams = llDialogContent.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = 0
            llDialogContent.layoutParams = layoutParams
            llDialogContent.setPadding(llDialogContent.paddingLeft, context.dpToPx(30), llDialogContent.paddingRight, llDialogContent.paddingBottom)
        }

        // Unlike show, the title is set even when empty, and the viewMargin spacer keeps the state
        // the layout gives it.
        root.findViewById<TextView>(R.id.tvDialogTitle).text = title
        val tvMessage = root.findViewById<TextView>(R.id.tvDialogMessage)
        tvMessage.text = message

        if (message is Spanned) {
            tvMessage.movementMethod = NoHighlightLinkMovementMethod
            tvMessage.highlightColor = android.graphics.Color.TRANSPARENT
        }

        if (messageTextStyleRes != null) {
            TextViewCompat.setTextAppearance(tvMessage, messageTextStyleRes)
        }

        // 隐藏“取消”按钮，仅保留“确定”按钮并占据全宽
        root.findViewById<TextView>(R.id.tvDialogNegative).visibility = View.GONE
        val tvPositive = root.findViewById<TextView>(R.id.tvDialogPositive).apply {
            this.text = buttonText
            (layoutParams as LinearLayout.LayoutParams).also {
                it.weight = 1f
                it.marginStart = 0
                layoutParams = it
            }
            setOnClickListener {
                onButtonClick?.invoke()
                dialog.dismiss()
            }
        }

        dialog.setContentView(root)
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    /**
     * Lets link spans react to touches, then clears any selection the parent class leaves on the
     * buffer, so a tapped link does not stay marked.
     */
    private object NoHighlightLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val result = super.onTouchEvent(widget, buffer, event)
            Selection.removeSelection(buffer)
            return result
        }
    }

    /**
     * Truncates toward zero: at density 2.625, 30 dp gives 78.75, which is returned as 78 px.
     */
    private fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
