/*
 * Builds a page header from an inflated layout with a background image, back and right icon
 * buttons, a left title, a centre title and a search box. Each part is set up from XML attributes
 * once in init and can be changed later through setters. init wires the click, editor and
 * text-change events once, and each handler forwards to a nullable lambda field. The
 * setOn...Listener methods only replace those fields, so a listener can be set at any time after
 * construction, and an event with no listener does nothing. The typed array is recycled in a
 * finally block, so it is returned even if an attribute lookup throws.
 */
package com.dortavio.tdd.core.view.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.dortavio.tdd.core.ui.R

/**
 * 通用页面顶部组件
 * 支持背景图、标题、搜索框等多种配置
 */
class CustomHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * All views below are looked up in init right after inflation and are never reassigned; the
     * public setters only change their content or visibility.
     */
    private val headerContainer: FrameLayout
    private val ivHeaderBackground: ImageView
    private val btnBack: ImageView
    private val btnRight: ImageView
    private val tvHeaderTitle: TextView
    private val tvHeaderCenterTitle: TextView
    private val searchBoxContainer: CardView
    private val ivSearchIcon: ImageView
    private val etSearchInput: EditText

    // 点击事件回调
    private var onBackClickListener: (() -> Unit)? = null
    /**
     * Each event holds at most one listener, and setting a new one replaces the previous one. The
     * handlers created in init read these fields only when the event fires.
     */
    private var onRightButtonClickListener: (() -> Unit)? = null
    private var onSearchClickListener: ((String) -> Unit)? = null
    private var onSearchTextChangedListener: ((String) -> Unit)? = null
    
    init {
        // attachToRoot true makes the layout's views children of this FrameLayout, which is what
        // lets the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.include_header, this, true)
        
        headerContainer = findViewById(R.id.headerContainer)
        ivHeaderBackground = findViewById(R.id.ivHeaderBackground)
        btnBack = findViewById(R.id.btnBack)
        btnRight = findViewById(R.id.btnRight)
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle)
        tvHeaderCenterTitle = findViewById(R.id.tvHeaderCenterTitle)
        searchBoxContainer = findViewById(R.id.searchBoxContainer)
        ivSearchIcon = findViewById(R.id.ivSearchIcon)
        etSearchInput = findViewById(R.id.etSearchInput)
        
        // 解析自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHeaderView)
        // Attributes are read even when attrs is null, in which case every lookup falls back to
        // its default, such as a 200dp header with no background and hidden buttons.
        try {
            // 设置头部高度
            val height = typedArray.getDimensionPixelSize(
                R.styleable.CustomHeaderView_headerHeight,
                dpToPx(200f)
            )
            // This changes the params the layout already gave the container and assigns them back
            // so a new layout pass is requested; at density 3 the 200dp default becomes 600 px.
            headerContainer.layoutParams = headerContainer.layoutParams.apply {
                this.height = height
            }
            
            // 设置背景高度
            val bgHeight = typedArray.getDimensionPixelSize(
                R.styleable.CustomHeaderView_headerBackgroundHeight,
                height
            )
            // The background defaults to the header's own height, so it only differs when
            // headerBackgroundHeight is set.
            ivHeaderBackground.layoutParams = ivHeaderBackground.layoutParams.apply {
                this.height = bgHeight
            }
            
            // 设置背景图
            val bgRes = typedArray.getResourceId(R.styleable.CustomHeaderView_headerBackgroundRes, 0)
            // A resource id of 0 means the attribute is absent, so the image is hidden rather than
            // left showing whatever the layout set.
            if (bgRes != 0) {
                ivHeaderBackground.setImageResource(bgRes)
                ivHeaderBackground.visibility = VISIBLE
            } else {
                ivHeaderBackground.visibility = GONE
            }
            
            // 设置返回按钮
            val showBackButton = typedArray.getBoolean(
                R.styleable.CustomHeaderView_showBackButton,
                false
            )
            btnBack.visibility = if (showBackButton) VISIBLE else GONE
            // The tint color and click listener are set up even when the back button starts hidden,
            // so showing it later through setBackButtonVisible gives a tinted button that works.
            val backIconColor = typedArray.getColor(
                R.styleable.CustomHeaderView_backButtonColor,
                0xFFFFFFFF.toInt()
            )
            // The tint defaults to opaque white, and setBackButtonColor can replace it later.
            btnBack.setColorFilter(backIconColor)
            btnBack.setOnClickListener { onBackClickListener?.invoke() }
            
            // 设置右侧按钮
            val showRightButton = typedArray.getBoolean(
                R.styleable.CustomHeaderView_showRightButton,
                false
            )
            btnRight.visibility = if (showRightButton) VISIBLE else GONE
            val rightIconRes = typedArray.getResourceId(
                R.styleable.CustomHeaderView_rightButtonIcon,
                0
            )
            // With no icon attribute the right button keeps the image from the layout.
            if (rightIconRes != 0) {
                btnRight.setImageResource(rightIconRes)
            }
            btnRight.setOnClickListener { onRightButtonClickListener?.invoke() }
            
            // 设置左侧标题
            val title = typedArray.getString(R.styleable.CustomHeaderView_headerTitle)
            // The title colour is read only when a title is given; a header without a title starts
            // with the TextView GONE until setHeaderTitle shows it.
            if (title != null) {
                val titleColor = typedArray.getColor(
                    R.styleable.CustomHeaderView_headerTitleColor,
                    0xFFFFFFFF.toInt()
                )
                tvHeaderTitle.text = title
                tvHeaderTitle.setTextColor(titleColor)
                tvHeaderTitle.visibility = VISIBLE
            } else {
                tvHeaderTitle.visibility = GONE
            }
            
            // 设置中央标题
            val centerTitle = typedArray.getString(R.styleable.CustomHeaderView_centerTitle)
            // This follows the same rules as the left title: no centerTitle attribute means
            // hidden, and the colour defaults to opaque white.
            if (centerTitle != null) {
                val centerTitleColor = typedArray.getColor(
                    R.styleable.CustomHeaderView_centerTitleColor,
                    0xFFFFFFFF.toInt()
                )
                tvHeaderCenterTitle.text = centerTitle
                tvHeaderCenterTitle.setTextColor(centerTitleColor)
                tvHeaderCenterTitle.visibility = VISIBLE
            } else {
                tvHeaderCenterTitle.visibility = GONE
            }
            
            // 设置搜索框
            val showSearchBox = typedArray.getBoolean(
                R.styleable.CustomHeaderView_showSearchBox,
                false
            )
            // The hint and watchers are set up even when the box starts hidden, so turning it on
            // later through setSearchBoxVisible gives an input whose callbacks fire.
            searchBoxContainer.visibility = if (showSearchBox) VISIBLE else GONE
            val searchHint = typedArray.getString(R.styleable.CustomHeaderView_searchHint)
            // If no searchHint attribute is set, the hint falls back to a fixed built-in string.
            etSearchInput.hint = searchHint ?: "土豆逗"
            
            // 搜索框文本变化监听
            etSearchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // This fires on every change, including text set from code through getSearchInput,
                // and sends a null sequence as an empty string.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onSearchTextChangedListener?.invoke(s?.toString() ?: "")
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            
            // 搜索按钮点击监听
            etSearchInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The callback fires only when the keyboard reports the search action. Other
                    // actions return false so the EditText's default handling still runs.
                    onSearchClickListener?.invoke(etSearchInput.text?.toString() ?: "")
                    true
                } else {
                    false
                }
            }
        } finally {
            // Recycling in finally returns the array to the pool even if one of the lookups above
            // throws.
            typedArray.recycle()
        }
    }
    
    /**
     * 设置标题文字
     */
    fun setHeaderTitle(title: String) {
        // Also forces the title visible, which is the only way to show a title that init hid; no
        // setter hides it again.
        tvHeaderTitle.text = title
        tvHeaderTitle.visibility = VISIBLE
    }
    
    /**
     * 设置中央标题文字
     */
    fun setCenterTitle(title: String) {
        tvHeaderCenterTitle.text = title
        tvHeaderCenterTitle.visibility = VISIBLE
    }
    
    /**
     * 设置标题颜色
     */
    fun setHeaderTitleColor(color: Int) {
        tvHeaderTitle.setTextColor(color)
    }
    
    /**
     * 设置中央标题颜色
     */
    fun setCenterTitleColor(color: Int) {
        tvHeaderCenterTitle.setTextColor(color)
    }
    
    /**
     * 设置背景图
     */
    fun setHeaderBackground(resId: Int) {
        // Shows the image again even if init or hideHeaderBackground hid it.
        ivHeaderBackground.setImageResource(resId)
        ivHeaderBackground.visibility = VISIBLE
    }
    
    /**
     * 隐藏背景图
     */
    fun hideHeaderBackground() {
        // Only hides the image; the drawable stays set, so setHeaderBackground must be called to
        // show it again.
        ivHeaderBackground.visibility = GONE
    }
    
    /**
     * 显示或隐藏返回按钮
     */
    fun setBackButtonVisible(visible: Boolean) {
        // This only changes visibility; the tint and click forwarding set up in init already
        // apply.
        btnBack.visibility = if (visible) VISIBLE else GONE
    }
    
    /**
     * 设置返回按钮颜色
     */
    fun setBackButtonColor(color: Int) {
        btnBack.setColorFilter(color)
    }
    
    /**
     * 显示或隐藏右侧按钮
     */
    fun setRightButtonVisible(visible: Boolean) {
        btnRight.visibility = if (visible) VISIBLE else GONE
    }
    
    /**
     * 设置右侧按钮图标
     */
    fun setRightButtonIcon(resId: Int) {
        // Changes only the icon; visibility still comes from setRightButtonVisible or the
        // showRightButton attribute.
        btnRight.setImageResource(resId)
    }
    
    /**
     * 显示或隐藏搜索框
     */
    fun setSearchBoxVisible(visible: Boolean) {
        searchBoxContainer.visibility = if (visible) VISIBLE else GONE
    }
    
    /**
     * dp转px
     */
    private fun dpToPx(dp: Float): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 1dp at density 1.5 gives 2 px
        // rather than 1.
        return (dp * density + 0.5f).toInt()
    }
    
    /**
     * 获取搜索框EditText
     */
    fun getSearchInput(): EditText {
        // Callers get the live EditText. Setting their own editor-action listener replaces the one
        // from init and stops onSearchClickListener, while added text watchers run alongside the
        // existing one.
        return etSearchInput
    }
    
    /**
     * 设置返回按钮点击监听
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        // The back button's click handler calls this lambda when it fires, so no extra wiring is
        // needed.
        onBackClickListener = listener
    }
    
    /**
     * 设置右侧按钮点击监听
     */
    fun setOnRightButtonClickListener(listener: () -> Unit) {
        onRightButtonClickListener = listener
    }
    
    /**
     * 设置搜索按钮点击监听
     */
    fun setOnSearchClickListener(listener: (String) -> Unit) {
        // The lambda receives the input text at the moment the search action fires, or an empty
        // string if there is none.
        onSearchClickListener = listener
    }
    
    /**
     * 设置搜索框文本变化监听
     */
    fun setOnSearchTextChangedListener(listener: (String) -> Unit) {
        onSearchTextChangedListener = listener
    }
}
