/*
 * Title bar with a back button, a title and a right-side area that holds a text button, an arrow
 * and an icon. The constructor inflates the layout, applies the XML attributes, then connects
 * back-button and right-container clicks to lambdas kept in private fields. The public setters
 * later change the same child views, and the getters return those views for direct styling.
 * Attribute defaults are title hidden, back button shown and right container hidden.
 */
package com.dortavio.tdd.core.view.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.use
import com.dortavio.tdd.core.ui.R

/**
 * 横图类型标题栏
 */
class LandscapeTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var btnBack: ImageView
    private var tvTitle: TextView
    private var flRightContent: FrameLayout
    private var llRightButton: LinearLayout
    private var tvRightButtonText: TextView
    private var ivRightArrow: ImageView
    private var ivRightIcon: ImageView

    /**
     * Both listeners are read when a click happens, so the setters can be called at any time after
     * construction.
     */
    private var onBackClickListener: (() -> Unit)? = null
    private var onRightIconClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_landscape_title_bar, this, true)

        btnBack = findViewById(R.id.btnBack)
        tvTitle = findViewById(R.id.tvTitle)
        flRightContent = findViewById(R.id.flRightContent)
        llRightButton = findViewById(R.id.llRightButton)
        tvRightButtonText = findViewById(R.id.tvRightButtonText)
        ivRightArrow = findViewById(R.id.ivRightArrow)
        ivRightIcon = findViewById(R.id.ivRightIcon)

        // 从 XML 属性读取配置
        context.obtainStyledAttributes(attrs, R.styleable.LandscapeTitleBar).use { typedArray ->
            // 标题文字（默认隐藏）
            val title = typedArray.getString(R.styleable.LandscapeTitleBar_landscapeTitle)
            // Without the attribute the title stays GONE until setTitle(), which also makes it
            // VISIBLE.
            if (title != null) {
                tvTitle.text = title
                tvTitle.visibility = VISIBLE
            } else {
                tvTitle.visibility = GONE
            }

            // 返回按钮显示状态
            val showBackButton = typedArray.getBoolean(R.styleable.LandscapeTitleBar_landscapeShowBackButton, true)
            btnBack.visibility = if (showBackButton) VISIBLE else GONE

            // 返回按钮图标
            val backButtonIcon = typedArray.getResourceId(R.styleable.LandscapeTitleBar_landscapeBackButtonIcon, -1)
            // -1 marks an absent reference; the icon is set as the view background, not its image
            // source, which is also what setBackButtonIcon() does.
            if (backButtonIcon != -1) {
                btnBack.setBackgroundResource(backButtonIcon)
            }

            // 右侧内容区域显示状态（容器）
            val showRightContent = typedArray.getBoolean(R.styleable.LandscapeTitleBar_landscapeShowRightContent, false)
            flRightContent.visibility = if (showRightContent) VISIBLE else GONE

            // 右侧按钮文字
            val rightButtonText = typedArray.getString(R.styleable.LandscapeTitleBar_landscapeRightButtonText)
            // From XML, the button becomes VISIBLE only when text is given; otherwise it keeps the
            // visibility set in the layout.
            if (rightButtonText != null) {
                tvRightButtonText.text = rightButtonText
                llRightButton.visibility = VISIBLE
            }

            // 右侧按钮背景
            val rightButtonBackground = typedArray.getResourceId(R.styleable.LandscapeTitleBar_landscapeRightButtonBackground, -1)
            if (rightButtonBackground != -1) {
                llRightButton.setBackgroundResource(rightButtonBackground)
            }

            // 右侧箭头颜色
            val rightArrowColor = typedArray.getColor(R.styleable.LandscapeTitleBar_landscapeRightArrowColor, -1)
            // -1 is also opaque white (0xFFFFFFFF as an Int), so that colour given in XML is
            // handled like no colour and the arrow stays untinted.
            if (rightArrowColor != -1) {
                ivRightArrow.setColorFilter(rightArrowColor)
            }

            // 右侧图标
            val rightIcon = typedArray.getResourceId(R.styleable.LandscapeTitleBar_landscapeRightIcon, -1)
            if (rightIcon != -1) {
                ivRightIcon.setImageResource(rightIcon)
                ivRightIcon.visibility = VISIBLE
            }
        }

        // 设置返回按钮点击事件（未设置监听时关闭所在 Activity）
        btnBack.setOnClickListener {
            // With a listener set, invoke() returns Unit, which is non-null, so the Activity is
            // not finished. With no listener, the Activity finishes only when the view's context
            // is itself an Activity; otherwise the click does nothing.
            onBackClickListener?.invoke() ?: (context as? Activity)?.finish()
        }

        // 右侧内容区域点击时触发右侧图标点击事件
        flRightContent.setOnClickListener {
            // The listener fires for clicks anywhere on the right container, not only on
            // ivRightIcon.
            onRightIconClickListener?.invoke()
        }
    }

    // ========== 公共 API ==========

    /**
     * 设置标题文字
     */
    fun setTitle(title: String) {
        tvTitle.text = title
        tvTitle.visibility = VISIBLE
    }

    /**
     * 设置返回按钮显示状态
     */
    fun setBackButtonVisible(visible: Boolean) {
        btnBack.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置返回按钮图标
     */
    fun setBackButtonIcon(@DrawableRes resId: Int) {
        btnBack.setBackgroundResource(resId)
    }

    /**
     * 设置右侧按钮文字
     */
    fun setRightButtonText(text: String) {
        tvRightButtonText.text = text
        llRightButton.visibility = VISIBLE
    }

    /**
     * 设置右侧按钮背景（drawable资源）
     */
    fun setRightButtonBackground(@DrawableRes resId: Int) {
        llRightButton.setBackgroundResource(resId)
    }

    /**
     * 设置右侧箭头颜色
     */
    fun setRightArrowColor(color: Int) {
        ivRightArrow.setColorFilter(color)
    }

    /**
     * 设置右侧箭头颜色（颜色资源）
     */
    fun setRightArrowColorRes(@ColorRes colorRes: Int) {
        // Turns the colour resource into an ARGB Int through the view's context, then tints the
        // arrow the same way setRightArrowColor() does.
        val color = context.getColor(colorRes)
        ivRightArrow.setColorFilter(color)
    }

    /**
     * 设置右侧图标
     */
    fun setRightIcon(@DrawableRes resId: Int) {
        // This does not change flRightContent's visibility, which is GONE unless set from XML or
        // through setRightContentVisible().
        ivRightIcon.setImageResource(resId)
        ivRightIcon.visibility = VISIBLE
    }

    /**
     * 设置右侧图标点击事件
     */
    fun setOnRightIconClickListener(listener: () -> Unit) {
        onRightIconClickListener = listener
    }

    /**
     * 设置右侧图标内边距
     */
    fun setRightIconPadding(horizontal: Int, vertical: Int) {
        // Values are in pixels; horizontal is used for left and right and vertical for top and
        // bottom, so (8, 4) gives 8 px sides and 4 px top and bottom.
        ivRightIcon.setPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * 设置右侧内容区域显示状态
     */
    fun setRightContentVisible(visible: Boolean) {
        flRightContent.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置右侧按钮显示状态
     */
    fun setRightButtonVisible(visible: Boolean) {
        llRightButton.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置右侧图标显示状态
     */
    fun setRightIconVisible(visible: Boolean) {
        ivRightIcon.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置返回按钮点击事件
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        // Replaces any earlier listener; once one is set, back clicks no longer finish the
        // Activity.
        onBackClickListener = listener
    }

    /**
     * 获取返回按钮
     */
    fun getBackButton(): ImageView = btnBack

    /**
     * 获取标题文字视图
     */
    fun getTitleView(): TextView = tvTitle

    /**
     * 获取右侧图标
     */
    fun getRightIcon(): ImageView = ivRightIcon

    /**
     * 获取右侧按钮
     */
    fun getRightButton(): LinearLayout = llRightButton
}
