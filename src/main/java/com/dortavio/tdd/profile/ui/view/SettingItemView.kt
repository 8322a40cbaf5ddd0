/*
 * Builds a settings row with a title, an optional subtitle and a CustomSwitchView, set up first
 * from XML attributes and then through setters. Checked changes and toggle attempts from the
 * switch, and clicks on the whole row, go to three nullable callback properties. Each callback is
 * read only when its event fires, so callers can assign it after construction. Whether the
 * subtitle is visible decides where the switch sits vertically: the constructor posts that update,
 * while setSubtitle applies it at once.
 */
package com.dortavio.tdd.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortavio.tdd.core.view.custom.CustomSwitchView
import com.dortavio.tdd.profile.R

/**
 * 设置项自定义View - 继承自ConstraintLayout
 * 使用ConstraintLayout布局文件
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvSubtitle: TextView
    private val switchView: CustomSwitchView

    // 开关状态变化回调
    var onSwitchChangeListener: ((Boolean) -> Unit)? = null

    // 开关切换尝试回调，未设置时视为返回true
    var onSwitchToggleAttemptListener: ((Boolean) -> Boolean)? = null

    // 点击回调
    var onItemClickListener: (() -> Unit)? = null

    /**
     * The child references are assigned before the attributes are read, because applying the
     * attributes writes to those views.
     */
    init {
        // 加载ConstraintLayout布局
        LayoutInflater.from(context).inflate(
            R.layout.view_setting_item, this, true
        )

        // 获取子View引用
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvSubtitle = findViewById<TextView>(R.id.tvSubtitle)
        switchView = findViewById<CustomSwitchView>(R.id.switchView)

        // 读取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        try {
            // 设置标题
            val title = typedArray.getString(R.styleable.SettingItemView_itemTitle)
            
            // 设置副标题
            val subtitle = typedArray.getString(R.styleable.SettingItemView_itemSubtitle)
            
            // 设置开关显示
            val showSwitch = typedArray.getBoolean(R.styleable.SettingItemView_showSwitch, false)

            // 设置标题文本
            title?.let { tvTitle.text = it }

            // 设置副标题文本和显示状态
            val hasSubtitle = !subtitle.isNullOrEmpty()
            // An empty itemSubtitle counts as absent, so both null and "" hide the subtitle with
            // GONE, which also frees its space.
            if (hasSubtitle) {
                tvSubtitle.text = subtitle
                tvSubtitle.visibility = View.VISIBLE
            } else {
                tvSubtitle.visibility = View.GONE
            }

            // 设置开关显示状态
            switchView.visibility = if (showSwitch) View.VISIBLE else View.GONE

            // 根据是否有副标题调整开关约束
            post {
                // The runnable runs after the constructor returns and applies the subtitle's
                // visibility at that moment, so an earlier setSubtitle call is kept.
                updateSwitchConstraints(tvSubtitle.visibility == View.VISIBLE)
            }

        } finally {
            typedArray.recycle()
        }

        // 设置开关事件监听
        switchView.onCheckedChangeListener = { isChecked ->
            onSwitchChangeListener?.invoke(isChecked)
        }

        // 设置开关切换尝试监听
        switchView.onToggleAttemptListener = { targetState ->
            onSwitchToggleAttemptListener?.invoke(targetState) ?: true
        }

        // 设置ItemView点击事件
        setOnClickListener {
            // A click with no onItemClickListener does nothing. The toggle-attempt wrapper above
            // falls back to true only when onSwitchToggleAttemptListener is null, and passes on a
            // false that the listener returns.
            onItemClickListener?.invoke()
        }
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * 设置副标题文本
     */
    fun setSubtitle(subtitle: String?) {
        // Unlike in the constructor, the constraints change immediately here. For null or empty
        // input, the old text stays in the hidden TextView.
        if (!subtitle.isNullOrEmpty()) {
            tvSubtitle.text = subtitle
            tvSubtitle.visibility = View.VISIBLE
            updateSwitchConstraints(true)
        } else {
            tvSubtitle.visibility = View.GONE
            updateSwitchConstraints(false)
        }
    }

    /**
     * 设置开关状态
     */
    fun setChecked(checked: Boolean) {
        switchView.setChecked(checked, false)
    }

    /**
     * 获取开关状态
     */
    fun isChecked(): Boolean {
        return switchView.isChecked
    }

    /**
     * 设置开关显示状态
     */
    fun showSwitch(show: Boolean) {
        // Only visibility changes; the switch's constraints still follow the subtitle.
        switchView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 更新开关的约束（根据是否有副标题决定垂直位置）
     */
    private fun updateSwitchConstraints(hasSubtitle: Boolean) {
        // The cast requires the switch's parent to be a ConstraintLayout.
        val layoutParams = switchView.layoutParams as LayoutParams
        
        // With a subtitle, only the switch's top is pinned, to tvTitle's top. Without one, both
        // top and bottom are pinned to the parent, which centres the switch vertically.
        if (hasSubtitle) {
            // 有副标题时，开关与标题顶部对齐
            layoutParams.topToTop = R.id.tvTitle
            layoutParams.bottomToBottom = LayoutParams.UNSET
        } else {
            // 无副标题时，开关居中对齐（相对于整个ConstraintLayout）
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        }
        
        // Setting the params again makes the view request a layout pass, so the new constraints
        // take effect.
        switchView.layoutParams = layoutParams
    }
}
