/*
 * Shows an arithmetic question from CalculateUtil and takes the answer through a 0–9 keypad,
 * checking each digit as it is pressed. onCreate sizes the window, then generateNewQuestion sets
 * question and correctAnswer and clears userInput. Each key press goes to onNumberClick, which
 * compares the digit with the same position in the decimal string of correctAnswer. A wrong digit
 * calls shakeAndReset, which shakes the text and then asks a new question; a complete correct
 * answer dismisses the dialog and calls onVerifySuccess.
 */
package com.dortavio.tdd.app.ui.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.databinding.DialogCalculateVerifyBinding
import com.dortavio.tdd.app.util.CalculateUtil

/**
 * 算式验证弹窗
 */
class CalculateVerifyDialog(
    context: Context,
    private val onVerifySuccess: () -> Unit
) : Dialog(context, R.style.CommonAlertDialogStyle) {

    /**
     * Set in onCreate; generateNewQuestion and the click handlers write to its views, so they must
     * not run before inflation.
     */
    private lateinit var binding: DialogCalculateVerifyBinding

    /** 当前算式 */
    private var question: String = ""

    /** 正确答案 */
    private var correctAnswer: Int = 0

    /** 用户已输入的答案（逐字累积） */
    private var userInput: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCalculateVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.CENTER)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Must follow setContentView, because generateNewQuestion writes to binding's text views.
        generateNewQuestion()
        setupNumberButtons()
    }

    /**
     * 生成新算式
     */
    private fun generateNewQuestion() {
        val (newQuestion, newAnswer) = CalculateUtil.generateCalculation()
        question = newQuestion
        correctAnswer = newAnswer
        userInput = ""
        binding.tvQuestion.text = question
        binding.tvAnswer.text = ""
    }

    /**
     * 绑定数字键盘
     */
    private fun setupNumberButtons() {
        val buttons = listOf(
            binding.btn0, binding.btn1, binding.btn2, binding.btn3, binding.btn4,
            binding.btn5, binding.btn6, binding.btn7, binding.btn8, binding.btn9
        )
        // The list runs from btn0 to btn9, so each button's index is the digit it sends.
        buttons.forEachIndexed { index, btn ->
            btn.setOnClickListener { onNumberClick(index.toString()) }
        }
    }

    /**
     * 处理数字按键：逐位验证
     */
    private fun onNumberClick(number: String) {
        val answerStr = correctAnswer.toString()
        // The input length is the position of the next expected digit; for answer 42 with input
        // "4", inputIndex is 1 and the expected character is '2'.
        val inputIndex = userInput.length

        // Ignores presses once the whole answer is entered, such as during the 300 ms delay before
        // dismissal.
        if (inputIndex >= answerStr.length) return

        val expectedChar = answerStr[inputIndex].toString()
        if (number == expectedChar) {
            userInput += number
            binding.tvAnswer.text = userInput
            if (userInput == answerStr) {
                // 答案全部输入正确
                binding.tvAnswer.postDelayed({
                    dismiss()
                    onVerifySuccess()
                }, 300)
            }
        } else {
            // 输入错误：晃动 + 重置
            shakeAndReset()
        }
    }

    /**
     * 晃动提示 + 重新出题
     */
    private fun shakeAndReset() {
        listOf(binding.tvQuestion, binding.tvAnswer).forEach { view ->
            val shake = ObjectAnimator.ofFloat(view, "translationX", 0f, -18f, 18f, -12f, 12f, -6f, 6f, 0f)
            shake.duration = 400
            shake.start()
        }
        // 450 ms is just after the 400 ms shake, so the new question appears once the animation
        // has finished.
        binding.tvQuestion.postDelayed({
            generateNewQuestion()
        }, 450)
    }
}
