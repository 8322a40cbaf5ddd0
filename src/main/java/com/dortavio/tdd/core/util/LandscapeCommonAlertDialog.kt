/*
 * Builds and shows a landscape alert dialog from the dialog_common_alert layout, in a two-button
 * form (show) and a one-button form (showSingleButton). Both inflate the layout through a context
 * rebuilt by createNonAdaptContext, so its dimensions follow the system densityDpi, and dpToPx
 * converts the extra top padding with that same system density. Each call creates a new Dialog and
 * fills in the icon, title, message and buttons. Button clicks run the caller's callback before
 * dismissing, and the dialog is then shown and returned. No state is kept between calls.
 */
package com.dortavio.tdd.core.util

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dortavio.tdd.core.ui.R

/**
 * 横屏通用提示弹窗
 */
object LandscapeCommonAlertDialog {

    /**
     * 显示弹窗
     * @param context 上下文
     * @param icon 图标资源 ID（可选）
     * @param title 标题文本
     * @param message 内容文本
     * @param positiveText 确认按钮文本
     * @param negativeText 取消按钮文本
     * @param onPositiveClick 确认按钮点击回调
     * @param onNegativeClick 取消按钮点击回调
     * @param cancelable 是否可取消
     * @return Dialog 对象
     */
    fun show(
        context: Context,
        icon: Int? = null,
        title: String = "提示",
        message: String,
        positiveText: String = "确定",
        negativeText: String = "取消",
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): Dialog {
        // A new Dialog is created on every call, styled by CoreUiCommonAlertDialogStyle, and the
        // caller's original context, not the density-adjusted one, owns the window.
        val dialog = Dialog(context, R.style.CoreUiCommonAlertDialogStyle)
        
        // 使用非适配上下文，按系统密度加载布局
        val nonAdaptContext = createNonAdaptContext(context)
        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // not applied at inflation time.
        val view: View = LayoutInflater.from(nonAdaptContext).inflate(R.layout.dialog_common_alert, null)

        val llDialogContent: LinearLayout = view.findViewById(R.id.llDialogContent)
        val ivDialogIcon: ImageView = view.findViewById(R.id.ivDialogIcon)
        val viewMargin: View = view.findViewById(R.id.viewMargin)
        val tvDialogTitle: TextView = view.findViewById(R.id.tvDialogTitle)
        val tvDialogMessage: TextView = view.findViewById(R.id.tvDialogMessage)
        val tvDialogNegative: TextView = view.findViewById(R.id.tvDialogNegative)
        val tvDialogPositive: TextView = view.findViewById(R.id.tvDialogPositive)

        // 处理图标显示
        if (icon != null) {
            ivDialogIcon.visibility = View.VISIBLE
            ivDialogIcon.setImageResource(icon)
        } else {
            ivDialogIcon.visibility = View.GONE
            // 没有图标时调整 margin 和 padding
            val params = llDialogContent.layoutParams as FrameLayout.LayoutParams
            // The cast assumes llDialogContent's parent is a FrameLayout and throws
            // ClassCastException otherwise; re-assigning the params makes the zeroed top margin
            // take effect.
            params.topMargin = 0
            llDialogContent.layoutParams = params
            // The top padding becomes 30dp in system pixels, truncated: at a system density of
            // 2.75, 30 × 2.75 = 82.5 gives 82px.
            llDialogContent.setPadding(
                llDialogContent.paddingLeft,
                dpToPx(30),
                llDialogContent.paddingRight,
                llDialogContent.paddingBottom
            )
        }

        // 处理标题显示
        if (!TextUtils.isEmpty(title)) {
            // Any non-empty title, even one made only of spaces, shows the title view and hides
            // the viewMargin spacer; an empty string swaps them, so the spacer takes the title's
            // place.
            viewMargin.visibility = View.GONE
            tvDialogTitle.visibility = View.VISIBLE
            tvDialogTitle.text = title
        } else {
            tvDialogTitle.visibility = View.GONE
            viewMargin.visibility = View.VISIBLE
        }

        // 设置内容文本
        tvDialogMessage.text = message

        // 设置按钮文本和点击事件
        tvDialogNegative.text = negativeText
        // The callback runs before dismiss, so if it throws, the dialog stays open; with a null
        // callback the tap only dismisses.
        tvDialogNegative.setOnClickListener {
            onNegativeClick?.invoke()
            dialog.dismiss()
        }

        tvDialogPositive.text = positiveText
        tvDialogPositive.setOnClickListener {
            onPositiveClick?.invoke()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        // With cancelable false, the back key and outside touches cannot close the dialog; when
        // closing that way is allowed, neither callback runs, because only the button listeners
        // invoke them.
        dialog.setCancelable(cancelable)
        dialog.show()

        // The dialog is returned already showing, so callers can hold it to dismiss it themselves.
        return dialog
    }

    /**
     * 显示只有一个按钮的弹窗
     * @param context 上下文
     * @param icon 图标资源 ID（可选）
     * @param title 标题文本
     * @param message 内容文本
     * @param buttonText 按钮文本
     * @param onButtonClick 按钮点击回调
     * @param cancelable 是否可取消
     * @return Dialog 对象
     */
    fun showSingleButton(
        context: Context,
        icon: Int? = null,
        title: String = "提示",
        message: String,
        buttonText: String = "确定",
        onButtonClick: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): Dialog {
        // The icon and message are built the same way as in show. The title text is assigned as
        // given, leaving tvDialogTitle and viewMargin visibility as the layout defines them, and
        // the negative button is hidden instead of wired.
        val dialog = Dialog(context, R.style.CoreUiCommonAlertDialogStyle)
        
        // 使用非适配上下文，按系统密度加载布局
        val nonAdaptContext = createNonAdaptContext(context)
        val view: View = LayoutInflater.from(nonAdaptContext).inflate(R.layout.dialog_common_alert, null)

        val llDialogContent: LinearLayout = view.findViewById(R.id.llDialogContent)
        val ivDialogIcon: ImageView = view.findViewById(R.id.ivDialogIcon)
        val tvDialogTitle: TextView = view.findViewById(R.id.tvDialogTitle)
        val tvDialogMessage: TextView = view.findViewById(R.id.tvDialogMessage)
        val tvDialogNegative: TextView = view.findViewById(R.id.tvDialogNegative)
        val tvDialogPositive: TextView = view.findViewById(R.id.tvDialogPositive)

        // 处理图标显示
        if (icon != null) {
            ivDialogIcon.visibility = View.VISIBLE
            ivDialogIcon.setImageResource(icon)
        } else {
            ivDialogIcon.visibility = View.GONE
            // 没有图标时调整 margin 和 padding
            val params = llDialogContent.layoutParams as FrameLayout.LayoutParams
            params.topMargin = 0
            llDialogContent.layoutParams = params
            llDialogContent.setPadding(
                llDialogContent.paddingLeft,
                dpToPx(30),
                llDialogContent.paddingRight,
                llDialogContent.paddingBottom
            )
        }

        // 设置标题
        tvDialogTitle.text = title

        // 设置内容
        tvDialogMessage.text = message

        // 隐藏取消按钮
        tvDialogNegative.visibility = View.GONE

        // 让确认按钮占满宽度
        tvDialogPositive.text = buttonText
        // With the negative button GONE, weight 1 and a zero start margin let the positive button
        // fill the button row; the cast requires its parent to be a LinearLayout.
        val params = tvDialogPositive.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        params.marginStart = 0
        tvDialogPositive.layoutParams = params

        tvDialogPositive.setOnClickListener {
            onButtonClick?.invoke()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.show()

        return dialog
    }

    /**
     * dp 转 px
     */
    private fun dpToPx(dp: Int): Int {
        // Uses the system display metrics, not the context's, which matches the density
        // createNonAdaptContext gives the inflated layout; the product is truncated toward zero.
        val metrics = Resources.getSystem().displayMetrics
        return (dp * metrics.density).toInt()
    }

    /**
     * 创建非适配上下文
     * 使用系统 densityDpi 创建布局上下文
     */
    private fun createNonAdaptContext(context: Context): Context {
        // Copying the configuration leaves the passed context's own Configuration untouched.
        val config = Configuration(context.resources.configuration)
        // 使用系统默认的 density，不受 App 缩放影响
        config.densityDpi = Resources.getSystem().displayMetrics.densityDpi
        // The returned context resolves dp-based resources with the system densityDpi, so layout
        // sizes ignore a different density held in the passed context's configuration.
        return context.createConfigurationContext(config)
    }
}
