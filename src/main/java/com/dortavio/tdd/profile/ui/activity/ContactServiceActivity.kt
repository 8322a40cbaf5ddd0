/*
 * Shows a customer-service QR code that the view model loads, and saves it to the device's picture
 * album when the user long-presses it. A success state stores the image URL and displays it, and
 * an error state shows its message as a toast. A long-press reads that stored URL, fetches the
 * bitmap through Glide on the IO dispatcher, and writes it to MediaStore as a PNG. Back on the
 * coroutine's original dispatcher, a toast reports whether the save worked.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.ImageSaveSuccessToast
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.databinding.ActivityContactServiceBinding
import com.dortavio.tdd.profile.presentation.state.ContactServiceError
import com.dortavio.tdd.profile.presentation.state.ContactServiceSuccess
import com.dortavio.tdd.profile.presentation.viewmodel.ContactServiceViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ContactServiceActivity : Hilt_ContactServiceActivity() {

    private lateinit var binding: ActivityContactServiceBinding
    private val viewModel: ContactServiceViewModel by viewModels()
    /**
     * Stays empty until a success state arrives, so a long-press before loading finishes does
     * nothing.
     */
    private var qrCodeUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before the base class asks for the layout view
        binding = ActivityContactServiceBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View {
        return binding.root
    }

    override fun initView() {
        setupSaveQrCode()
        observeViewModel()
    }

    override fun initData() {
        viewModel.loadQrCode()
    }

    private fun observeViewModel() {
        // Observing with the activity as owner ties updates to its lifecycle; states other than
        // success and error are ignored.
        viewModel.state.observe(this) { state ->
            when (state) {
                is ContactServiceSuccess -> {
                    qrCodeUrl = state.data.qrcode
                    ImageLoader.load(binding.ivQrCode, state.data.qrcode)
                }
                is ContactServiceError -> {
                    ToastUtils.show(state.message)
                }
                else -> Unit
            }
        }
    }

    private fun setupSaveQrCode() {
        val longClickListener = View.OnLongClickListener {
            saveQrCodeToAlbum()
            // Returning true consumes the long-press so no further handling runs.
            true
        }
        binding.ivQrCode.setOnLongClickListener(longClickListener)
        // Both views share one listener, so long-pressing either the image or the hint saves the
        // code.
        binding.tvSaveQrHint.setOnLongClickListener(longClickListener)
    }

    private fun saveQrCodeToAlbum() {
        if (qrCodeUrl.isEmpty()) return
        lifecycleScope.launch {
            // Glide's submit().get() blocks until the image is fetched, so it runs on IO. Any
            // exception from loading or saving is caught by runCatching and becomes false, which
            // leads to the failure toast.
            val isSaved = withContext(Dispatchers.IO) {
                runCatching {
                    val bitmap = Glide.with(applicationContext)
                        .asBitmap()
                        .load(qrCodeUrl)
                        .submit()
                        .get()
                    saveBitmapToAlbum(bitmap)
                }.getOrDefault(false)
            }
            if (isSaved) {
                ImageSaveSuccessToast.show(this@ContactServiceActivity)
            } else {
                ToastUtils.show(getString(R.string.contact_service_save_failed))
            }
        }
    }

    private fun saveBitmapToAlbum(bitmap: Bitmap): Boolean {
        // A recycled bitmap cannot be compressed, so it is reported as a failure without touching
        // MediaStore.
        if (bitmap.isRecycled) return false
        // The millisecond timestamp gives each save its own file name, so repeated saves do not
        // share a name.
        val fileName = "official_customer_service_${System.currentTimeMillis()}.png"
        val contentResolver = contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // RELATIVE_PATH and IS_PENDING exist only from API 29. A pending entry is hidden from
            // other apps until the write completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TuDoudou")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        // If insert returns null, no entry was created and there is nothing to clean up.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        var success = false
        try {
            // If no stream can be opened, success stays false and the empty entry is deleted
            // below.
            contentResolver.openOutputStream(uri)?.use { output ->
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            }
            // The pending flag is cleared only after a successful compress, so a failed write
            // never becomes visible.
            if (success && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val doneValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                }
                contentResolver.update(uri, doneValues, null, null)
            }
        } finally {
            // Because this is a finally block, it also runs when opening or compressing throws
            // before success is set, removing the partial entry before the exception reaches
            // runCatching.
            if (!success) {
                contentResolver.delete(uri, null, null)
            }
        }
        return success
    }

    companion object {
        /**
         * Starts the screen with no extras, since it loads its own data through the view model.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ContactServiceActivity::class.java))
        }
    }
}
