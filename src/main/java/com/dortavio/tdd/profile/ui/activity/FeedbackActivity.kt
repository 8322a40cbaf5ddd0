/*
 * Runs a feedback screen where the user writes a description of up to 300 characters, toggles any
 * of four issue types, attaches up to three images and submits them through FeedbackViewModel,
 * with past feedback listed below. Each picked image is copied to the cache directory and uploaded
 * at once. Only when the upload state reports success is its Uri appended to selectedImages and
 * its server id to uploadedImageIds, so the two lists stay index-aligned. Submitting sends the
 * chosen types, the trimmed text and those ids. Observers on three view-model states drive the
 * loading overlays, enable or disable the input, and reset the form after a successful submit.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.core.view.preview.ImagePreviewActivity
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.databinding.ActivityFeedbackBinding
import com.dortavio.tdd.profile.presentation.state.FeedbackHistoryError
import com.dortavio.tdd.profile.presentation.state.FeedbackHistoryLoading
import com.dortavio.tdd.profile.presentation.state.FeedbackHistorySuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadError
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadIdle
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploadSuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackImageUploading
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitError
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitIdle
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitSuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitting
import com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel
import com.dortavio.tdd.profile.ui.adapter.FeedbackHistoryAdapter
import com.dortavio.tdd.profile.ui.adapter.ImagePickerAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import androidx.activity.viewModels

/**
 * 意见反馈 Activity
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * Inflated in onCreate before super.onCreate, because getLayoutView reads this lateinit
     * property and would throw if it ran first.
     */
    private lateinit var binding: ActivityFeedbackBinding
    private val viewModel: FeedbackViewModel by viewModels()
    // 图片相关
    private val selectedImages = mutableListOf<Uri>()
    /**
     * Parallel to selectedImages: index i holds the server id for the image at index i, and both
     * lists only grow together in the upload-success branch.
     */
    private val uploadedImageIds = mutableListOf<String?>()
    /**
     * The Uri whose upload is in flight; the success observer turns it into a list entry, and
     * every error or reset path sets it back to null.
     */
    private var pendingUploadUri: Uri? = null
    private lateinit var imageAdapter: ImagePickerAdapter
    private val maxImageCount = 3
    /**
     * Set when an upload starts and cleared by the upload-state observer; while true, adding,
     * deleting and submitting are refused with a toast.
     */
    private var isImageUploading: Boolean = false

    // 反馈类型选中状态（内存态：当前页面生命周期内保留，退出即重置）
    private val selectedTypes = mutableSetOf<String>()
    /**
     * Pairs each chip view with the type code that is sent to the server; filled in setupChips
     * before any chip UI update.
     */
    private lateinit var chipViews: List<Pair<TextView, String>>

    private lateinit var feedbackHistoryAdapter: FeedbackHistoryAdapter
    /**
     * Read from the launching intent; only decides whether the feedback is marked as read on
     * entry.
     */
    private var shouldReadFeedbackOnEnter: Boolean = false

    /**
     * Created lazily on first use, which only happens in readFeedbackSilently.
     */
    private val profileService: ProfileService by lazy {
        ServiceCreator.create(ProfileService::class.java)
    }

    /**
     * Both launchers are registered as property initializers, so they exist before the activity is
     * started; either result goes through handleImagePickerResult, and a null Uri (cancelled pick)
     * is ignored there.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        handleImagePickerResult(uri)
    }

    private val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        handleImagePickerResult(uri)
    }

    companion object {
        private const val TAG = "FeedbackActivity"
        private const val EXTRA_SHOULD_READ_FEEDBACK = "extra_should_read_feedback"

        /**
         * Pass shouldReadFeedback = true to have the screen call readFeedback once on open; the
         * default opens it without that call.
         */
        fun actionStart(context: Context, shouldReadFeedback: Boolean = false) {
            val intent = Intent(context, FeedbackActivity::class.java).apply {
                putExtra(EXTRA_SHOULD_READ_FEEDBACK, shouldReadFeedback)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        setupTitleBar()
        setupDescriptionInput()
        setupChips()
        setupImagePicker()
        setupFeedbackHistory()
        observeViewModel()
    }

    /**
     * The history list is always requested, whether or not the read call was made.
     */
    override fun initData() {
        super.initData()
        shouldReadFeedbackOnEnter = intent.getBooleanExtra(EXTRA_SHOULD_READ_FEEDBACK, false)
        if (shouldReadFeedbackOnEnter) {
            readFeedbackSilently()
        }
        viewModel.loadFeedbackHistory()
    }

    /**
     * Fire-and-forget call with LoadingPolicy.NONE: no loading UI is shown, and both a failed
     * response and an exception are only logged, so the page behaves the same either way.
     */
    private fun readFeedbackSilently() {
        lifecycleScope.http(
            request = { profileService.readFeedback() },
            response = { resp ->
                if (!resp.success) {
                    TddLogger.w(TAG, "readFeedback failed: code=${resp.code}, message=${resp.message}")
                } else {
                    TddLogger.d(TAG, "readFeedback success")
                }
            },
            error = { error ->
                TddLogger.w(TAG, "readFeedback error: ${error.message}")
            },
            loadingPolicy = LoadingPolicy.NONE
        )
    }

    private fun setupTitleBar() {
        simpleTitleBarView?.setOnRightButtonClickListener {
            submitFeedback()
        }
        // The description starts empty, so the button starts in the disabled look until
        // afterTextChanged reports non-blank text.
        updateSubmitButtonState(false)
    }

    /**
     * 监听描述输入框变化，控制"提交"按钮的禁用态 UI：
     *  - 空内容：按钮禁用态背景，不可点击；
     *  - 非空：按钮背景切换为黄色圆角。
     */
    private fun setupDescriptionInput() {
        // Caps input at 300 characters, including pasted text.
        binding.etDescription.filters = arrayOf(InputFilter.LengthFilter(300))
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank, so typing only spaces leaves the button
                // disabled; submitFeedback checks the trimmed text again anyway.
                updateSubmitButtonState(!s.isNullOrBlank())
            }
        })
    }

    /**
     * 更新 TitleBar 右侧"提交"按钮的启用态与背景 UI。
     */
    private fun updateSubmitButtonState(enabled: Boolean) {
        // Text color is black in both states; only the enabled flag and the background change.
        simpleTitleBarView?.apply {
            setRightButtonEnabled(enabled)
            setRightButtonTextColor(ContextCompat.getColor(this@FeedbackActivity, R.color.text_color_black))
            setRightButtonBackground(
                if (enabled) com.dortavio.tdd.core.ui.R.drawable.bg_fdd000_r50
                else R.drawable.bg_feedback_submit_disabled
            )
        }
    }

    /**
     * 反馈类型 Chip：支持多选，单击切换选中/非选中。
     * 顺序与文案：其他问题 / 购买问题 / 内容问题 / 使用问题
     */
    private fun setupChips() {
        chipViews = listOf(
            binding.tvTypeOther to "OTHER_ISSUE",
            binding.tvTypePurchase to "PURCHASE_ISSUE",
            binding.tvTypeContent to "CONTENT_ISSUE",
            binding.tvTypeUsage to "USE_ISSUE"
        )
        // Chips are independent toggles, so any subset can be selected, including none.
        chipViews.forEach { (view, type) ->
            view.setOnClickListener { toggleChip(type) }
        }
        updateChipUi()
    }

    private fun toggleChip(type: String) {
        // Example: with {OTHER_ISSUE} selected, tapping the purchase chip gives {OTHER_ISSUE,
        // PURCHASE_ISSUE}, and tapping it again removes it. The set keeps insertion order, which
        // is the order submitted.
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type)
        } else {
            selectedTypes.add(type)
        }
        updateChipUi()
    }

    private fun updateChipUi() {
        chipViews.forEach { (view, type) ->
            val selected = selectedTypes.contains(type)
            if (selected) {
                view.setBackgroundResource(R.drawable.bg_chip_selected)
                view.setTextColor(ContextCompat.getColor(this, R.color.text_color_black))
            } else {
                view.setBackgroundResource(R.drawable.bg_chip_normal)
                view.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            }
        }
    }

    private fun setupImagePicker() {
        // The adapter holds the same selectedImages list instance, so changes here become visible
        // to it after a notifyDataSetChanged call.
        imageAdapter = ImagePickerAdapter(selectedImages, maxImageCount)
        binding.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = imageAdapter

        imageAdapter.onAddClickListener = {
            openImagePicker()
        }

        // Deletion is blocked during an upload. Otherwise the upload could finish after the
        // deletion and land at shifted indexes.
        imageAdapter.onDeleteClickListener = onDelete@{ position ->
            if (isImageUploading) {
                showToast(getString(R.string.feedback_image_uploading))
                return@onDelete
            }
            // Removes from both lists at the same position to keep them aligned.
            selectedImages.removeAt(position)
            uploadedImageIds.removeAt(position)
            viewModel.clearImageUploadState()
            imageAdapter.notifyDataSetChanged()
        }

        imageAdapter.onImageClickListener = { position ->
            if (position in selectedImages.indices) {
                ImagePreviewActivity.actionStart(
                    this,
                    selectedImages.map { it.toString() },
                    position
                )
            }
        }
    }

    private fun openImagePicker() {
        if (isImageUploading) {
            showToast(getString(R.string.feedback_image_uploading))
            return
        }
        // Example: with 2 images attached, remaining is 1 and the picker opens; with 3 it returns
        // silently. Each pick yields a single image.
        val remaining = maxImageCount - selectedImages.size
        if (remaining <= 0) return

        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            getContentLauncher.launch("image/*")
        }
    }

    private fun handleImagePickerResult(uri: Uri?) {
        uri ?: return
        // Re-checks the cap, because the image count may have changed while the picker was open.
        if (selectedImages.size >= maxImageCount) return
        pendingUploadUri = uri
        // The Uri is copied to a local file before uploading; if the copy fails, the pending Uri
        // is dropped and no upload starts.
        val tempFile = copyUriToCacheFile(uri) ?: run {
            showToast(getString(R.string.feedback_read_image_failed))
            pendingUploadUri = null
            return
        }
        isImageUploading = true
        viewModel.uploadFeedbackImage(tempFile)
    }

    private fun copyUriToCacheFile(uri: Uri): File? {
        return try {
            // The millisecond timestamp gives each copy its own name in cacheDir.
            val outFile = File(cacheDir, "feedback_upload_${System.currentTimeMillis()}.jpg")
            // A null stream from the resolver returns null; any exception during the copy also
            // yields null instead of propagating.
            contentResolver.openInputStream(uri)?.use { input ->
                outFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            outFile
        } catch (t: Throwable) {
            null
        }
    }

    private fun setupFeedbackHistory() {
        feedbackHistoryAdapter = FeedbackHistoryAdapter()
        // This manager refuses vertical scrolling, so the list lays out all its rows and leaves
        // scrolling to the surrounding layout.
        binding.rvFeedbackHistory.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.rvFeedbackHistory.adapter = feedbackHistoryAdapter
        // The detail screen gets null reply and reply time as empty strings.
        feedbackHistoryAdapter.onItemClickListener = { feedback ->
            FeedbackDetailActivity.actionStart(
                context = this,
                askTime = feedback.submitTime,
                description = feedback.content,
                images = ArrayList(feedback.images),
                reply = feedback.reply.orEmpty(),
                replyTime = feedback.replyTime.orEmpty(),
                typeDesc = feedback.typeDesc
            )
        }
    }

    private fun submitFeedback() {
        val contentText = binding.etDescription.text.toString().trim()
        if (contentText.isBlank()) {
            showToast(getString(R.string.feedback_empty_content))
            return
        }

        // Submitting is refused while an upload is in flight, because the id of that image is not
        // yet in uploadedImageIds.
        if (isImageUploading) {
            showToast(getString(R.string.feedback_image_uploading))
            return
        }
        // Requires one non-blank id per attached image. With two images and ids [a, null],
        // submission stops with a retry toast.
        if (uploadedImageIds.size != selectedImages.size || uploadedImageIds.any { it.isNullOrBlank() }) {
            showToast(getString(R.string.feedback_upload_failed_retry))
            return
        }

        viewModel.submitFeedback(
            types = selectedTypes.toList(),
            description = contentText,
            images = uploadedImageIds.filterNotNull()
        )
    }

    private fun observeViewModel() {
        viewModel.imageUploadState.observe(this) { state ->
            when (state) {
                is FeedbackImageUploading -> {
                    isImageUploading = true
                    showLoading(LoadingPolicy.MODAL)
                }
                is FeedbackImageUploadSuccess -> {
                    isImageUploading = false
                    // Only now is the image attached. It is skipped if the cap was already reached
                    // or no pending Uri exists.
                    pendingUploadUri?.let { uri ->
                        if (selectedImages.size < maxImageCount) {
                            selectedImages.add(uri)
                            uploadedImageIds.add(state.imageId)
                            imageAdapter.notifyDataSetChanged()
                        }
                    }
                    pendingUploadUri = null
                    hideLoading(LoadingPolicy.MODAL)
                    // Resetting the state after handling it means a re-delivery of the last value
                    // to the observer cannot append the same image again.
                    viewModel.clearImageUploadState()
                }
                is FeedbackImageUploadError -> {
                    isImageUploading = false
                    pendingUploadUri = null
                    hideLoading(LoadingPolicy.MODAL)
                    showToast(state.message)
                    viewModel.clearImageUploadState()
                }
                is FeedbackImageUploadIdle -> {
                    isImageUploading = false
                    hideLoading(LoadingPolicy.MODAL)
                }
            }
        }

        // History uses the page-level loading style, separate from the modal overlay used for
        // uploads.
        viewModel.historyState.observe(this) { state ->
            when (state) {
                is FeedbackHistoryLoading -> showLoading(LoadingPolicy.PAGE)
                is FeedbackHistorySuccess -> {
                    hideLoading(LoadingPolicy.PAGE)
                    feedbackHistoryAdapter.submitList(state.list)
                }
                is FeedbackHistoryError -> {
                    hideLoading(LoadingPolicy.PAGE)
                    showToast(state.message)
                }
            }
        }

        viewModel.submitState.observe(this) { state ->
            when (state) {
                is FeedbackSubmitting -> {
                    // The description is locked while the request runs, so the submitted text
                    // cannot be edited mid-request.
                    binding.etDescription.isEnabled = false
                }
                is FeedbackSubmitSuccess -> {
                    binding.etDescription.isEnabled = true
                    showToast(getString(R.string.feedback_submit_success))
                    binding.etDescription.text?.clear()
                    selectedImages.clear()
                    uploadedImageIds.clear()
                    pendingUploadUri = null
                    imageAdapter.notifyDataSetChanged()
                    selectedTypes.clear()
                    updateChipUi()
                    updateSubmitButtonState(false)
                    viewModel.clearImageUploadState()
                    viewModel.clearSubmitState()
                }
                is FeedbackSubmitError -> {
                    // On error the form is kept as it was, so the user can retry without
                    // re-entering anything.
                    binding.etDescription.isEnabled = true
                    showToast(state.message)
                    viewModel.clearSubmitState()
                }
                is FeedbackSubmitIdle -> {
                    binding.etDescription.isEnabled = true
                }
            }
        }
    }
}
