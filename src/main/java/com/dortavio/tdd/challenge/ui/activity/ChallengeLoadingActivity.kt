/*
 * Shows a loading screen for at least one second, then opens the challenge start screen with the
 * course id and cover URL it was launched with, and closes itself. initView reads the extras and
 * records the start time. It then either closes at once for a missing course id or schedules the
 * jump. The coroutine subtracts the time already spent from the one-second minimum, so slow setup
 * shortens the wait instead of adding to it.
 */
package com.dortavio.tdd.challenge.ui.activity

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dortavio.tdd.challenge.databinding.ActivityChallengeLoadingBinding
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 挑战考试加载页（开始挑战前的 1s 加载态）。
 */
@AndroidEntryPoint
class ChallengeLoadingActivity : Hilt_ChallengeLoadingActivity() {
    private lateinit var binding: ActivityChallengeLoadingBinding
    /**
     * Guards against scheduling the jump more than once per activity instance.
     */
    private var hasNavigatedToStart = false
    /**
     * Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes.
     */
    private var loadingStartAtMs: Long = 0L

    override fun getLayoutView(): View {
        binding = ActivityChallengeLoadingBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun initView() {
        val courseId = parseCourseIdFromIntent()
        val coverUrl = parseCoverUrlFromIntent()
        loadingStartAtMs = SystemClock.elapsedRealtime()
        TddLogger.d(TAG, "initView: courseId=$courseId, coverUrl=$coverUrl")
        // An absent extra reads as -1, so a launch without a course id lands here, shows a toast
        // and closes.
        if (courseId <= 0) {
            ToastUtils.show("课程信息缺失，请返回重试")
            finish()
            return
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        jumpToStartAfterMinDelay(courseId, coverUrl)
    }

    /**
     * 加载页至少展示 1s，再带 courseId 跳转挑战开始页。
     *
     * @param courseId 课程ID
     * @param coverUrl 封面地址
     */
    private fun jumpToStartAfterMinDelay(courseId: Int, coverUrl: String?) {
        if (hasNavigatedToStart) return
        hasNavigatedToStart = true
        lifecycleScope.launch {
            // For example, if 300 ms has passed, the wait is 700 ms; if 1,200 ms has passed, the
            // result is coerced to 0 and there is no delay.
            val elapsedMs = SystemClock.elapsedRealtime() - loadingStartAtMs
            val remainingMs = (MIN_LOADING_DURATION_MS - elapsedMs).coerceAtLeast(0L)
            if (remainingMs > 0L) {
                delay(remainingMs)
            }
            // Pressing back during the wait finishes the activity; this check stops navigation
            // after the user has left.
            if (isFinishing || isDestroyed) {
                return@launch
            }
            TddLogger.d(
                TAG,
                "jumpToStart: courseId=$courseId, coverUrl=$coverUrl, elapsedMs=$elapsedMs, delayMs=$remainingMs"
            )
            ChallengeStartActivity.actionStart(
                context = this@ChallengeLoadingActivity,
                courseId = courseId,
                coverUrl = coverUrl
            )
            // Finishing removes the loading page from the back stack, so back from the start
            // screen does not return here.
            finish()
        }
    }

    private fun parseCourseIdFromIntent(): Int {
        return intent.getIntExtra(EXTRA_COURSE_ID, DEFAULT_CHALLENGE_COURSE_ID)
    }

    private fun parseCoverUrlFromIntent(): String? {
        // A blank cover URL is treated as absent.
        return intent.getStringExtra(EXTRA_COVER_URL)?.takeIf { it.isNotBlank() }
    }

    companion object {
        private const val TAG = "ChallengeLoading"
        private const val EXTRA_COURSE_ID = "extra_course_id"
        private const val EXTRA_COVER_URL = "extra_cover_url"
        private const val MIN_LOADING_DURATION_MS = 1_000L
        /**
         * With -1 as the default, a caller that omits courseId fails the check in initView.
         */
        private const val DEFAULT_CHALLENGE_COURSE_ID = -1

        /**
         * 启动挑战加载页（必须携带 courseId）。
         *
         * @param context 上下文
         * @param courseId 课程ID
         * @param coverUrl 封面地址
         */
        fun actionStart(
            context: Context,
            courseId: Int = DEFAULT_CHALLENGE_COURSE_ID,
            coverUrl: String? = null
        ) {
            val intent = Intent(context, ChallengeLoadingActivity::class.java)
            intent.putExtra(EXTRA_COURSE_ID, courseId)
            intent.putExtra(EXTRA_COVER_URL, coverUrl)
            context.startActivity(intent)
        }
    }
}
