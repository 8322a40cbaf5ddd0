/*
 * Adapts a TimeLimitOption to pickerview's IPickerViewData to supply its row text.
 */
package com.dortavio.tdd.profile.ui.view

import com.contrarywind.interfaces.IPickerViewData

/**
 * TimeLimitOption的包装类，用于实现IPickerViewData接口
 */
class TimeLimitOptionWrapper(val option: TimeLimitOption) : IPickerViewData {
    override fun getPickerViewText(): String {
        val displayText = option.getDisplayText()
        val hint = option.getHintText()
        // A non-empty hint adds a second line below the minutes.
        return if (!hint.isNullOrEmpty()) {
            "$displayText\n$hint"
        } else {
            displayText
        }
    }
}
