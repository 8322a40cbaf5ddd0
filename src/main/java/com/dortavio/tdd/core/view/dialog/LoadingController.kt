/*
 * Shows and hides a single non-cancelable loading DialogFragment in one FragmentManager, found by
 * TAG. show reuses a dialog that is already added and only swaps its message; otherwise it commits
 * a new one at once. hide drops the cached reference and dismisses while allowing state loss, and
 * clear does the same as hide.
 */
package com.dortavio.tdd.core.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dortavio.tdd.core.ui.databinding.DialogAppLoadingBinding

/**
 * 模态 loading 控制器。
 *
 * 以 DialogFragment（dialog_app_loading）展示不可取消的加载框；同一 FragmentManager 内最多一个。
 */
class LoadingController(private val fragmentManager: FragmentManager) {

    companion object {
        private const val TAG = "app_loading_dialog"
    }

    private var dialog: AppLoadingDialogFragment? = null

    fun show(message: String) {
        // Falls back to the tag lookup when the cached field is null, for example when a new
        // controller finds a dialog that is still showing.
        val current = dialog ?: fragmentManager.findFragmentByTag(TAG) as? AppLoadingDialogFragment
        if (current != null && current.isAdded) {
            current.updateMessage(message)
            return
        }
        // A saved state cannot take a new fragment transaction; loading is skipped then.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val fragment = AppLoadingDialogFragment.newInstance(message)
        // showNow commits immediately, so a hide or show right after it can already find the
        // dialog by tag.
        fragment.showNow(fragmentManager, TAG)
        dialog = fragment
    }

    fun hide() {
        val current = dialog ?: fragmentManager.findFragmentByTag(TAG) as? AppLoadingDialogFragment ?: return
        // The reference is cleared even when the fragment is no longer added, so the next show
        // searches again.
        dialog = null
        if (current.isAdded) {
            current.dismissAllowingStateLoss()
        }
    }

    fun clear() {
        hide()
    }

    class AppLoadingDialogFragment : DialogFragment() {

        companion object {
            private const val ARG_MESSAGE = "arg_message"

            fun newInstance(message: String) = AppLoadingDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            }
        }

        private var binding: DialogAppLoadingBinding? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Non-cancelable: back presses and outside touches do not close it, so only a dismiss
            // through hide does.
            isCancelable = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val b = DialogAppLoadingBinding.inflate(inflater, container, false)
            binding = b
            updateMessage(arguments?.getString(ARG_MESSAGE).orEmpty())
            return b.root
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return super.onCreateDialog(savedInstanceState).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        fun updateMessage(message: String) {
            // Before onCreateView or after onDestroyView there is no binding and the call does
            // nothing; onCreateView reapplies the message from the arguments.
            val tv = binding?.dialogMessage ?: return
            tv.text = message
            tv.visibility = if (message.isBlank()) View.GONE else View.VISIBLE
        }

        override fun onDestroyView() {
            binding = null
            super.onDestroyView()
        }
    }
}
