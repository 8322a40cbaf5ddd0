/*
 * Dialog that loads a QR image url with Glide and, on long press, saves the shown bitmap to the
 * shared Pictures collection. show replaces any dialog already under TAG and passes the url in
 * arguments, while the failure callback lives only in a field. onViewCreated starts the load and
 * wires the long press. saveQrCode checks the bitmap, then saveBitmapToAlbum inserts a MediaStore
 * row and writes PNG data into it, deleting the row if writing fails.
 */
package com.dortavio.tdd.core.view.dialog

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dortavio.tdd.core.ui.databinding.DialogOfficialCustomerServiceBinding
import com.dortavio.tdd.core.util.ImageSaveSuccessToast
import com.dortavio.tdd.core.util.ToastUtils

/**
 * 官方客服二维码弹窗：展示二维码，长按保存到相册；图片加载失败时回调 [onImageLoadFailed]。
 */
class OfficialCustomerServiceDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "OfficialCustomerServiceDialog"
        private const val ARG_QR_CODE_URL = "arg_qr_code_url"

        fun show(
            fragmentManager: FragmentManager,
            qrCodeUrl: String,
            onImageLoadFailed: (() -> Unit)? = null
        ) {
            // Nothing is shown once state is saved or the manager is destroyed, since a show then
            // cannot commit.
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            OfficialCustomerServiceDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_QR_CODE_URL, qrCodeUrl) }
                // The callback is not in the arguments, so a dialog restored by the system has
                // none and its load failures are not reported.
                this.onImageLoadFailed = onImageLoadFailed
            }.show(fragmentManager, TAG)
        }
    }

    private var binding: DialogOfficialCustomerServiceBinding? = null
    private var onImageLoadFailed: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogOfficialCustomerServiceBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val url = arguments?.getString(ARG_QR_CODE_URL).orEmpty()
        Glide.with(b.ivQrCode)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageLoadFailed?.invoke()
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(b.ivQrCode)
        b.ivQrCode.setOnLongClickListener {
            saveQrCode()
            // Returning true consumes the long press.
            true
        }
    }

    private fun saveQrCode() {
        // Only a BitmapDrawable yields a bitmap; while loading, after a failure, or for any other
        // drawable type this is null and the not-ready toast shows.
        val bitmap = (binding?.ivQrCode?.drawable as? BitmapDrawable)?.bitmap
        if (bitmap == null || bitmap.isRecycled) {
            ToastUtils.show("二维码尚未加载完成")
            return
        }
        if (saveBitmapToAlbum(bitmap)) {
            ImageSaveSuccessToast.show(requireActivity())
        } else {
            ToastUtils.show("保存失败，请稍后重试")
        }
    }

    private fun saveBitmapToAlbum(bitmap: Bitmap): Boolean {
        val resolver = requireContext().contentResolver
        val values = ContentValues().apply {
            // The millisecond timestamp keeps file names distinct across saves.
            put(MediaStore.Images.Media.DISPLAY_NAME, "official_customer_service_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android Q, so older versions keep the default
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TuDoudou")
            }
        }
        // A failed or null insert ends the save before any data is written.
        val uri = runCatching { resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }.getOrNull()
            ?: return false
        val saved = runCatching {
            // A null output stream, a compress that returns false, or any exception all count as
            // not saved.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        }.getOrDefault(false)
        // The inserted row is removed when writing fails, so no empty image entry is left behind.
        if (!saved) resolver.delete(uri, null, null)
        return saved
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
