/*
 * Shows one image ad with a close button. newInstance packs the image URL, link type and link into
 * the fragment arguments, and onCreate reads them back, with missing values becoming empty
 * strings. onCreateView inflates the binding, onViewCreated loads the image and wires the clicks,
 * and onDestroyView clears the binding. A tap on the image dismisses at once when the link is
 * blank. Otherwise the listener passed to setOnAdClickListener decides, and the dialog closes only
 * when it returns true. That listener lives only in a field, unlike the values held in the
 * arguments.
 */
package com.dortavio.tdd.app.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dortavio.tdd.app.R
import com.dortavio.tdd.app.databinding.DialogPopupAdBinding
import com.dortavio.tdd.core.util.ImageLoader

/**
 * 弹窗广告
 */
class PopupAdDialogFragment : DialogFragment() {

    private var _binding: DialogPopupAdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var onAdClickListener: ((linkType: String, link: String) -> Boolean)? = null

    private var imageUrl: String = ""
    private var linkType: String = ""
    private var link: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the ad cancels the dialog, the same as tapping close.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        imageUrl = arguments?.getString(ARG_IMAGE).orEmpty()
        linkType = arguments?.getString(ARG_LINK_TYPE).orEmpty()
        link = arguments?.getString(ARG_LINK).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPopupAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart, when the dialog window exists, so the ad spans the full width and is
        // only as tall as its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.loadCenterCropStable(binding.ivAdImage, imageUrl)
        // 链接为空时图片点击直接关闭
        val hasLink = link.isNotBlank()
        binding.ivAdImage.setOnClickListener {
            if (!hasLink) {
                dismissAllowingStateLoss()
                return@setOnClickListener
            }
            // With no listener registered, handled is false and the dialog stays open.
            val handled = onAdClickListener?.invoke(linkType, link) ?: false
            if (handled) {
                dismissAllowingStateLoss()
            }
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so binding cannot reach a destroyed view.
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.CoreUiCommonAlertDialogStyle
    }

    /**
     * Returns this so a caller can chain it after newInstance before showing the dialog.
     */
    fun setOnAdClickListener(listener: (linkType: String, link: String) -> Boolean): PopupAdDialogFragment {
        this.onAdClickListener = listener
        return this
    }

    companion object {
        const val TAG = "PopupAdDialogFragment"
        private const val ARG_IMAGE = "arg_image"
        private const val ARG_LINK_TYPE = "arg_link_type"
        private const val ARG_LINK = "arg_link"

        fun newInstance(
            imageUrl: String,
            linkType: String,
            link: String
        ): PopupAdDialogFragment {
            // Values go through arguments rather than fields so onCreate can restore them when the
            // fragment is recreated.
            return PopupAdDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE, imageUrl)
                    putString(ARG_LINK_TYPE, linkType)
                    putString(ARG_LINK, link)
                }
            }
        }
    }
}
