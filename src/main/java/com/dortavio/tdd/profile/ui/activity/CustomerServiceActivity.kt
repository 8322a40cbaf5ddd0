/*
 * Runs the customer service screen, where one card opens the contact page, another opens feedback,
 * and a list shows FAQ entries loaded through the view model. The activity reads a feedback flag
 * from its launch intent, wires the cards and an empty FAQ list, then observes view-model state. A
 * Loading state shows the page spinner, a Success state replaces the FAQ adapter, and an Error
 * state shows a toast. Tapping an FAQ entry opens its H5 page in the shared web view.
 */
package com.dortavio.tdd.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.profile.R
import com.dortavio.tdd.profile.data.model.FAQItem
import com.dortavio.tdd.profile.databinding.ActivityCustomerServiceBinding
import com.dortavio.tdd.profile.presentation.state.CustomerServiceError
import com.dortavio.tdd.profile.presentation.state.CustomerServiceLoading
import com.dortavio.tdd.profile.presentation.state.CustomerServiceSuccess
import com.dortavio.tdd.profile.presentation.viewmodel.CustomerServiceViewModel
import com.dortavio.tdd.profile.ui.adapter.FAQAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomerServiceActivity : Hilt_CustomerServiceActivity() {
    private lateinit var binding: ActivityCustomerServiceBinding

    private val viewModel: CustomerServiceViewModel by viewModels()
    private lateinit var faqAdapter: FAQAdapter

    /**
     * Holds the launch flag from EXTRA_SHOULD_READ_FEEDBACK; it is false when the extra is absent
     * and is passed on unchanged to FeedbackActivity.
     */
    private var shouldReadFeedbackOnEnter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit and getLayoutView reads it, so inflating before super.onCreate keeps
        // it set for any call made during that step.
        binding = ActivityCustomerServiceBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
       // Reading this first means the feedback click handler below always sees the final value.
       shouldReadFeedbackOnEnter = intent.getBooleanExtra(EXTRA_SHOULD_READ_FEEDBACK, false)
        // Contact service card click
        setupContactService()

        // Feedback card click
        setupFeedback()

        // FAQ RecyclerView
        setupFAQRecyclerView()


        // The list must already have a layout manager before the first Success state swaps in a
        // new adapter.
        observeViewModel()
    }

    /**
     * The result arrives only through viewModel.state, which observeViewModel handles.
     */
    override fun initData() {

        // Load FAQ list
        viewModel.loadFaqList()

    }

    private fun observeViewModel() {
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.state.observe(this) { state ->
            when (state) {
                is CustomerServiceLoading -> {
                    showLoading(LoadingPolicy.PAGE)
                }
                is CustomerServiceSuccess -> {
                    hideLoading(LoadingPolicy.PAGE)
                    logFaqH5Urls(state.list)
                    // Each Success builds a new adapter, and its click opens the item's h5Url
                    // titled with faq_title and without a close button.
                    faqAdapter = FAQAdapter(state.list) { faqItem ->
                        TddWebViewActivity.actionStart(
                            this,
                            faqItem.h5Url,
                            getString(R.string.faq_title),
                            hideCloseButton = true
                        )
                    }
                    binding.recyclerViewFAQ.adapter = faqAdapter
                }
                is CustomerServiceError -> {
                    hideLoading(LoadingPolicy.PAGE)
                    // The list keeps whatever adapter it had before, either the empty one or the
                    // last loaded list.
                    ToastUtils.show(state.message)
                }
            }
        }
    }

    companion object {
        private const val TAG = "CustomerServiceActivity"
        private const val EXTRA_SHOULD_READ_FEEDBACK = "extra_should_read_feedback"

        /**
         * Start CustomerServiceActivity
         */
        fun actionStart(context: Context, shouldReadFeedback: Boolean = false) {
            // For example, actionStart(ctx, true) stores true here, initView reads it back, and a
            // feedback tap passes true to FeedbackActivity.
            val intent = Intent(context, CustomerServiceActivity::class.java).apply {
                putExtra(EXTRA_SHOULD_READ_FEEDBACK, shouldReadFeedback)
            }
            context.startActivity(intent)
        }
    }

    private fun logFaqH5Urls(list: List<FAQItem>) {
        TddLogger.d(TAG, "[faq] total=${list.size}")
        // For a list of two items, this logs total=2 followed by entries for indices 0 and 1.
        list.withIndex().forEach { (index, item) ->
            TddLogger.d(TAG, "[faq][$index] h5Url=${item.h5Url}")
        }
    }

    private fun setupContactService() {
        binding.cardContactService.setOnClickListener {
            showContactOptions()
        }
    }

    private fun setupFeedback() {
        binding.cardFeedback.setOnClickListener {
            openFeedback()
        }
    }

    /**
     * Starts with an empty adapter whose click does nothing, so the list has an adapter before any
     * data arrives.
     */
    private fun setupFAQRecyclerView() {
        // Empty placeholder adapter until the FAQ list is loaded
        faqAdapter = FAQAdapter(emptyList()) { faqItem ->
        }

        binding.recyclerViewFAQ.apply {
            layoutManager = LinearLayoutManager(this@CustomerServiceActivity)
            adapter = faqAdapter
        }
    }

    /**
     * Open the contact service page
     */
    private fun showContactOptions() {
        ContactServiceActivity.actionStart(this)
    }

    /**
     * Open feedback (navigate to feedback page)
     */
    private fun openFeedback() {
        FeedbackActivity.actionStart(this, shouldReadFeedback = shouldReadFeedbackOnEnter)
    }
}
