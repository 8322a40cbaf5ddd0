/*
 * A selectable answer option for a challenge. Callers set its text and label icon, then call reset
 * before a round and showCorrect or showWrong once an answer is judged. setOptionEnabled locks or
 * unlocks input. Each state method sets the background, result icon and correct tag together, so
 * the states never mix.
 */
package com.dortavio.tdd.challenge.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.databinding.ViewChallengeOptionBinding

class ChallengeOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing attachToParent true places the inflated layout directly inside this FrameLayout.
     */
    private val binding = ViewChallengeOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isClickable = true
        isFocusable = true
    }

    fun setOptionText(text: CharSequence) {
        binding.tvOption.text = text
    }

    fun setLabelIcon(resId: Int) {
        binding.ivLabel.setImageResource(resId)
    }

    fun reset() {
        binding.tvOption.setBackgroundResource(R.drawable.bg_challenge_option_default)
        binding.ivResult.visibility = View.INVISIBLE
        binding.tvCorrectTag.visibility = View.INVISIBLE
    }

    /**
     * With showAnswerTag true, the correct tag is shown instead of the result icon, so only one of
     * the two is ever visible.
     */
    fun showCorrect(showAnswerTag: Boolean) {
        binding.tvOption.setBackgroundResource(R.drawable.bg_challenge_option_correct)
        binding.ivResult.setImageResource(R.mipmap.ic_challenge_correct)
        binding.ivResult.visibility = if (showAnswerTag) View.INVISIBLE else View.VISIBLE
        binding.tvCorrectTag.visibility = if (showAnswerTag) View.VISIBLE else View.INVISIBLE
    }

    fun showWrong() {
        binding.tvOption.setBackgroundResource(R.drawable.bg_challenge_option_wrong)
        binding.ivResult.setImageResource(R.mipmap.ic_challenge_error)
        binding.ivResult.visibility = View.VISIBLE
        binding.tvCorrectTag.visibility = View.INVISIBLE
    }

    /**
     * All three flags are toggled because init turns clickable and focusable on, so isEnabled
     * alone would leave the view reacting to input.
     */
    fun setOptionEnabled(enabled: Boolean) {
        isEnabled = enabled
        isClickable = enabled
        isFocusable = enabled
    }
}
