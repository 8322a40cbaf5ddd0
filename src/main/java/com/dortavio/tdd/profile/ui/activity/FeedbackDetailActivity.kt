/*
 * Shows one feedback entry: when it was asked, its description, up to three image thumbnails, and
 * either the reply with its time or a no-reply notice. Callers start it through actionStart, which
 * packs the arguments into Intent extras. initView reads them back with empty-string or empty-list
 * fallbacks, fills the text views, then hands the images to setupImages and the reply pair to
 * setupReply.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.profile.databinding.ActivityFeedbackDetailBinding

class FeedbackDetailActivity : PortraitActivity() {

    companion object {
        private const val EXTRA_ASK_TIME = "extra_ask_time"
        private const val EXTRA_DESCRIPTION = "extra_description"
        private const val EXTRA_IMAGES = "extra_images"
        private const val EXTRA_REPLY = "extra_reply"
        private const val EXTRA_REPLY_TIME = "extra_reply_time"
        private const val EXTRA_TYPE_DESC = "extra_type_desc"

        /**
         * Every parameter defaults to empty, so callers pass only what they have. askTime falls
         * back to applyTime when empty: askTime "" with applyTime "X" stores "X".
         */
        fun actionStart(
            context: Context,
            askTime: String = "",
            description: String = "",
            images: ArrayList<String> = arrayListOf(),
            reply: String = "",
            replyTime: String = "",
            typeDesc: List<String> = emptyList(),
            orderNo: String = "",
            productName: String = "",
            applyTime: String = "",
            status: String = ""
        ) {
            val intent = Intent(context, FeedbackDetailActivity::class.java).apply {
                putExtra(EXTRA_ASK_TIME, askTime.ifEmpty { applyTime })
                putExtra(EXTRA_DESCRIPTION, description)
                putStringArrayListExtra(EXTRA_IMAGES, images)
                putExtra(EXTRA_REPLY, reply)
                putExtra(EXTRA_REPLY_TIME, replyTime)
                // typeDesc is copied into an ArrayList because putStringArrayListExtra accepts
                // only ArrayList.
                putStringArrayListExtra(EXTRA_TYPE_DESC, ArrayList(typeDesc))
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFeedbackDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate because getLayoutView reads it. If the base
        // class calls getLayoutView during onCreate, assigning it afterwards would throw the
        // lateinit uninitialized error.
        binding = ActivityFeedbackDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        // Missing extras become "" or an empty list, so the views never receive null.
        val askTime = intent.getStringExtra(EXTRA_ASK_TIME).orEmpty()
        val description = intent.getStringExtra(EXTRA_DESCRIPTION).orEmpty()
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        val reply = intent.getStringExtra(EXTRA_REPLY).orEmpty()
        val replyTime = intent.getStringExtra(EXTRA_REPLY_TIME).orEmpty()

        binding.tvAskTime.text = askTime
        binding.tvDescription.text = description

        setupImages(images)
        setupReply(reply, replyTime)
    }

    /**
     * Hides the whole image row when there are no images, and otherwise fills three fixed slots in
     * order. With two images, slots 0 and 1 load and slot 2 is gone. Images past the third get no
     * thumbnail, but they stay in the list passed to the preview.
     */
    private fun setupImages(images: List<String>) {
        if (images.isEmpty()) {
            binding.llImages.visibility = View.GONE
            return
        }
        binding.llImages.visibility = View.VISIBLE
        val imageViews = listOf(binding.ivImage1, binding.ivImage2, binding.ivImage3)

        imageViews.forEachIndexed { index, imageView ->
            if (index < images.size) {
                imageView.visibility = View.VISIBLE
                Glide.with(this)
                    .load(images[index])
                    .centerCrop()
                    .into(imageView)
                // Tapping passes the full list and this slot's index, so the preview opens on the
                // tapped image.
                imageView.setOnClickListener {
                    // Opens the shared preview screen from the core module
                    com.dortavio.tdd.core.view.preview.ImagePreviewActivity.actionStart(this, images, index)
                }
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty reply shows the reply block with its time. An empty reply shows only the
     * no-reply notice, whatever replyTime holds.
     */
    private fun setupReply(reply: String, replyTime: String) {
        if (reply.isNotEmpty()) {
            binding.llReply.visibility = View.VISIBLE
            binding.tvNoReply.visibility = View.GONE
            binding.tvReply.text = reply
            binding.tvReplyTime.text = replyTime
        } else {
            binding.llReply.visibility = View.GONE
            binding.tvNoReply.visibility = View.VISIBLE
        }
    }
}
