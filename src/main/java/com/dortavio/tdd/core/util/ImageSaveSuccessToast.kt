/*
 * Shows one self-dismissing "saved" dialog over the Activity behind a context. Shared singleton
 * state holds the pending dismiss task and a weak reference to the current dialog. Each show tears
 * down the previous dialog, builds a new one and schedules its removal on the main looper after
 * durationMs.
 */
package com.dortavio.tdd.core.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.ui.databinding.DialogSaveImageSuccessToastBinding

import java.lang.ref.WeakReference

/**
 * 全局通用“保存成功”提示
 */
object ImageSaveSuccessToast {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var dialogRef: WeakReference<Dialog>? = null
    private var dismissRunnable: Runnable? = null

    fun show(context: Context, durationMs: Long = 1600L) {
        val activity = findActivity(context) ?: return
        // Nothing is shown if the context has no Activity or the Activity is finishing or
        // destroyed.
        if (activity.isFinishing || activity.isDestroyed) return

        // Keeps at most one dialog on screen and cancels the older timer, so that timer cannot
        // close the new dialog early.
        dismissInternal()

        val binding = DialogSaveImageSuccessToastBinding.inflate(LayoutInflater.from(activity))
        binding.tvMessage.text = activity.getString(R.string.image_save_success_toast_text)

        val dialog = Dialog(activity, R.style.CoreUiCommonAlertDialogStyle).apply {
            setContentView(binding.root)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
            window?.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        dialogRef = WeakReference(dialog)
        dismissRunnable = Runnable { dismissInternal() }
        mainHandler.postDelayed(dismissRunnable!!, durationMs)
    }

    private fun dismissInternal() {
        dismissRunnable?.let(mainHandler::removeCallbacks)
        dismissRunnable = null
        // runCatching swallows errors from dismiss.
        dialogRef?.get()?.takeIf { it.isShowing }?.runCatching { dismiss() }
        dialogRef = null
    }

    private fun findActivity(context: Context): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            val base = current.baseContext ?: return null
            // Stops when a wrapper has no base or wraps itself, which would otherwise loop
            // forever.
            if (base === current) return null
            current = base
        }
        return null
    }
}
