/*
 * Shows a non-cancelable, undimmed dialog with a transparent window whose icon and text switch
 * between a clearing state and a success state. The status starts from the arguments set by
 * newInstance and is read in onCreate. updateStatus can change it later, and renderStatus applies
 * it whenever a binding exists. While clearing, an endless rotation animator spins the icon. The
 * animator is cancelled on success and in onDestroyView, which also drops the binding so that
 * later renders do nothing until a view exists again.
 */
package com.dortavio.tdd.profile.ui.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.profile.databinding.DialogCacheClearStatusBinding

/**
 * 清理缓存过程中使用的状态弹窗。
 * 仅展示“清理中/清理成功”状态，不承载业务逻辑。
 */
class CacheClearStatusDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; renderStatus and startRotateAnimation
     * return early while it is null.
     */
    private var binding: DialogCacheClearStatusBinding? = null
    private var status: Int = STATUS_CLEARING
    private var rotateAnimator: ObjectAnimator? = null

    override fun getTheme(): Int = R.style.CoreUiCommonDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press cannot dismiss it, and outside touches are also blocked in onCreateDialog, so
        // the dialog closes only when the caller dismisses it.
        isCancelable = false
        // Falls back to the clearing state when there are no arguments or no key, for example when
        // the dialog is built without newInstance.
        status = arguments?.getInt(ARG_STATUS, STATUS_CLEARING) ?: STATUS_CLEARING
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCacheClearStatusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart, after the dialog window exists, so the window wraps the content
            // instead of taking the theme's size.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            // 不要遮罩，界面不变色
            setDimAmount(0f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first render happens here because the binding is set by now; earlier updates are
        // only stored in status.
        renderStatus()
    }

    override fun onDestroyView() {
        stopRotateAnimation()
        binding = null
        super.onDestroyView()
    }

    /**
     * 更新弹窗状态，用于切换“清理中/清理成功”展示。
     */
    fun updateStatus(newStatus: Int) {
        status = newStatus
        // Kept in the arguments as well, so onCreate and a recreated dialog read the latest status.
        arguments?.putInt(ARG_STATUS, newStatus)
        // Without a view, the new status is only stored and is rendered the next time a view is
        // created.
        if (view != null) {
            renderStatus()
        }
    }

    private fun renderStatus() {
        val currentBinding = binding ?: return
        // Only STATUS_SUCCESS shows success; any other int, including unknown values, renders as
        // clearing.
        if (status == STATUS_SUCCESS) {
            stopRotateAnimation()
            // Resets the angle left behind by the cancelled animator so the success icon is drawn
            // upright.
            currentBinding.ivStatus.rotation = 0f
            currentBinding.ivStatus.setImageResource(com.dortavio.tdd.profile.R.mipmap.ic_clear_success)
            currentBinding.tvStatus.text = getString(com.dortavio.tdd.profile.R.string.cache_clear_success)
        } else {
            currentBinding.ivStatus.setImageResource(com.dortavio.tdd.profile.R.mipmap.ic_clearing)
            currentBinding.tvStatus.text = getString(com.dortavio.tdd.profile.R.string.cache_clearing)
            startRotateAnimation()
        }
    }

    /**
     * 启动图标旋转动画。
     */
    private fun startRotateAnimation() {
        val currentBinding = binding ?: return
        // Repeated clearing renders keep the current spin instead of restarting it from 0 degrees.
        if (rotateAnimator?.isRunning == true) {
            return
        }
        stopRotateAnimation()
        rotateAnimator = ObjectAnimator.ofFloat(
            currentBinding.ivStatus,
            View.ROTATION,
            0f,
            360f
        ).apply {
            // One 360-degree turn every 900 ms at constant speed, repeated until cancelled.
            duration = ROTATE_DURATION_MS
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            if (!isStarted) {
                start()
            }
        }
    }

    /**
     * 停止并清理旋转动画实例，避免持有过期引用。
     */
    private fun stopRotateAnimation() {
        // Cancelling leaves the view at its current angle; renderStatus resets it to 0 when it
        // switches to success.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    companion object {
        const val TAG = "CacheClearStatusDialog"
        const val STATUS_CLEARING = 1
        const val STATUS_SUCCESS = 2

        private const val ARG_STATUS = "arg_status"
        private const val ROTATE_DURATION_MS = 900L

        /**
         * 创建指定状态的弹窗实例。
         */
        fun newInstance(status: Int): CacheClearStatusDialogFragment {
            return CacheClearStatusDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_STATUS, status)
                }
            }
        }
    }
}
