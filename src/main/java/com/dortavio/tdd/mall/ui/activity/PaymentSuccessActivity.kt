/*
 * Shows the purchased product's name after payment. It then either counts down three seconds and
 * moves to the purchased-courses screen, or opens study at once when the start-learning button is
 * tapped. initData reads the intent extras and posts the countdown runnable on the main-thread
 * handler, and each tick reschedules itself until the count reaches zero. Both exits remove the
 * pending runnable, and a flag plus finishing and destroyed checks stop the countdown path from
 * running twice.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dortavio.tdd.core.router.MainRouter
import com.dortavio.tdd.core.view.base.ActivityCollector
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.mall.databinding.ActivityPaymentSuccessBinding
import com.dortavio.tdd.mall.util.StudyEntryNavigator

/**
 * 支付成功页面（3秒倒计时后跳转已购课程，或点击开始学习）
 */
class PaymentSuccessActivity : PortraitActivity() {

    companion object {
        private const val TAG = "PaymentSuccessActivity"
        private const val EXTRA_PRODUCT_NAME = "product_name"
        private const val EXTRA_PRODUCT = "product"
        /**
         * Both extras default to empty strings, and initData also turns a missing extra into an
         * empty string.
         */
        fun actionStart(context: Context, productName: String = "", product: String = "") {
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_NAME, productName)
            intent.putExtra(EXTRA_PRODUCT, product)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPaymentSuccessBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Trace from 3: the runnable shows 3, 2 and 1 one second apart, and the fourth run, about
     * three seconds after the first, navigates instead of showing 0.
     */
    private var countdownSeconds = 3
    /** 是否已经导航到已购课程，防止重复导航 */
    private var hasNavigatedToPurchasedCourses = false

    /**
     * Kept from the intent so the start-learning click can pass it to StudyEntryNavigator.
     */
    private var product = ""

    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (countdownSeconds > 0) {
                binding.tvCountdownTip.text = "${countdownSeconds}秒"
                countdownSeconds--
                handler.postDelayed(this, 1000)
            } else {
                // 倒计时到0，跳转到已购课程，并清理栈中商城相关页面避免返回回退
                navigateToPurchasedCoursesAndClearMallStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getLayoutView reads this lateinit binding, which throws if read unset, so it is assigned
        // ahead of super.onCreate.
        binding = ActivityPaymentSuccessBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        binding.btnStartLearning.setOnClickListener { onStartLearningClick() }
    }

    override fun initData() {
        super.initData()
        val productName = intent.getStringExtra(EXTRA_PRODUCT_NAME) ?: ""
        product = intent.getStringExtra(EXTRA_PRODUCT) ?: ""
        binding.tvProductName.text = productName

        startCountdown()
    }

    private fun startCountdown() {
        handler.post(countdownRunnable)
    }

    private fun onStartLearningClick() {
        // Cancels the pending tick first so the countdown cannot navigate after this activity has
        // been finished.
        handler.removeCallbacks(countdownRunnable)
        StudyEntryNavigator.openStudy(this, product)
        finish()
    }


    private fun navigateToPurchasedCoursesAndClearMallStack() {
        // The flag turns repeated calls into no-ops, and the finishing and destroyed checks stop
        // it after the start-learning path or teardown.
        if (hasNavigatedToPurchasedCourses || isFinishing || isDestroyed) return
        hasNavigatedToPurchasedCourses = true
        // A late tap cannot open study while this navigation is under way.
        binding.btnStartLearning.isEnabled = false
        handler.removeCallbacks(countdownRunnable)
        // Read while this activity is still in its task, so the cleanup call below is given that
        // task.
        val taskId = taskId
        MainRouter.openMain(this, 1, clearTask = false)
        PurchasedCoursesActivity.actionStart(this)
        // The class list includes PaymentSuccessActivity itself, and the call is made after the
        // new screens are started.
        ActivityCollector.finishByClassesInTask(
            taskId,
            com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.CompareDetailActivity::class.java,
            com.dortavio.tdd.kids.ui.activity.KidsKnowledgeAudioActivity::class.java,
            com.dortavio.tdd.kids.ui.activity.QingcaiDetectiveAudioActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.GoodDetailActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.MyOrdersActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.OrderPendingPaymentActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.OrderCompletedActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.OrderCancelledActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.OrderDetailActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.PaymentConfirmActivity::class.java,
            com.dortavio.tdd.mall.ui.activity.PaymentSuccessActivity::class.java
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued tick so the runnable, which writes to binding, does not run after
        // destruction.
        handler.removeCallbacks(countdownRunnable)
    }
}
