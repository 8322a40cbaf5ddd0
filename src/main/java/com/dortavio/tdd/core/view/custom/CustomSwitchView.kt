/*
 * Draws a switch as a rounded track with a circular thumb. isChecked holds the state, and
 * circlePosition holds the thumb's left offset, which runs from 0 to width minus height. Releasing
 * a touch asks onToggleAttemptListener whether to flip; toggle then calls setChecked, which
 * recolours the track and moves the thumb, and afterwards notifies onCheckedChangeListener. The
 * thumb moves with a 200 ms animation or jumps at once. onSizeChanged puts the thumb back where
 * the current state says, because its end position depends on the view's size.
 */
package com.dortavio.tdd.core.view.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 自定义开关View（绘制式开关按钮）
 */
class CustomSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    // 状态
    var isChecked = false
        /**
         * Code outside the class changes the state through setChecked, which does not notify
         * listeners, or through toggle, which does.
         */
        private set
    
    // 动画
    private var animator: ValueAnimator? = null
    /**
     * This is the thumb's left offset; onDraw adds the radius to get the centre, so 0 puts the
     * thumb flush left and width minus height puts it flush right.
     */
    private var circlePosition = 0f
    
    // 颜色
    private val checkedColor = 0xFFFDD000.toInt()  // 金色
    private val uncheckedColor = 0xFFE2E2E2.toInt()  // 灰色
    private val circleColor = 0xFFFFFFFF.toInt()  // 白色
    
    // 绘制区域
    private val backgroundRect = RectF()

    // 回调
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    
    // 点击前检查，返回false时不切换
    var onToggleAttemptListener: ((newState: Boolean) -> Boolean)? = null

    init {
        // 初始化画笔
        circlePaint.color = circleColor
        updateBackgroundColor()
        
        // 设置可点击
        isClickable = true
        isFocusable = true
    }

    /**
     * resolveSize uses the 51x31dp default for wrap_content, caps it under an AT_MOST limit, and
     * takes exact sizes as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 默认尺寸：宽51dp，高31dp
        val defaultWidth = dp2px(51f).toInt()
        val defaultHeight = dp2px(31f).toInt()
        
        val measuredWidth = resolveSize(defaultWidth, widthMeasureSpec)
        val measuredHeight = resolveSize(defaultHeight, heightMeasureSpec)
        
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        // 背景圆角矩形
        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())
        
        // 初始化圆形位置
        circlePosition = if (isChecked) (w - h).toFloat() else 0f
    }

    /**
     * The track's corner radius is half the height, and the thumb is inset 2dp. At density 2 and
     * 62 px high, the radius is 31 and the thumb radius 27, so its centre moves from x 31 to width
     * minus 31.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val radius = height / 2f
        
        // 绘制背景
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)
        
        // 绘制滑块
        val circleRadius = radius - dp2px(2f)
        canvas.drawCircle(
            circlePosition + radius,
            radius,
            circleRadius,
            circlePaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        // Only the release is handled here. Other actions go to super, which takes the gesture
        // because the view is clickable, so the UP event arrives.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val newState = !isChecked
                // 检查是否允许切换
                val shouldToggle = onToggleAttemptListener?.invoke(newState) ?: true
                if (shouldToggle) {
                    toggle()
                }
                // 调用performClick以支持无障碍功能
                performClick()
                return true
            }
        }

        return super.onTouchEvent(event)
    }
    
    /**
     * super.performClick plays the click sound, calls any OnClickListener and sends the
     * accessibility click event.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * 设置选中状态
     * @param checked 是否选中
     * @param animate 是否显示动画
     */
    fun setChecked(checked: Boolean, animate: Boolean = true) {
        // Setting the current state again does nothing, so no animation starts and nothing is
        // redrawn.
        if (isChecked == checked) {
            return
        }
        isChecked = checked
        updateBackgroundColor()
        
        // This uses the current size; before layout the width and height are both 0, so the target
        // is 0 and onSizeChanged places the thumb correctly later.
        val targetPosition = if (checked) (width - height).toFloat() else 0f
        
        // Before layout there is nothing to animate, so the value is assigned directly.
        if (animate && width > 0) {
            // Cancelling a running animation stops two animators from writing circlePosition. The
            // new one starts from the current offset, so reversing mid-slide carries on smoothly.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(circlePosition, targetPosition).apply {
                duration = 200
                addUpdateListener { animation ->
                    circlePosition = animation.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            circlePosition = targetPosition
            invalidate()
        }
    }

    /**
     * 切换状态
     */
    fun toggle() {
        // setChecked runs first, so the listener reads the new state. Because the state always
        // flips here, the listener is called on every toggle.
        setChecked(!isChecked)
        onCheckedChangeListener?.invoke(isChecked)
    }

    /**
     * 更新背景颜色
     */
    private fun updateBackgroundColor() {
        backgroundPaint.color = if (isChecked) checkedColor else uncheckedColor
    }

    /**
     * dp转像素
     */
    private fun dp2px(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }
}
