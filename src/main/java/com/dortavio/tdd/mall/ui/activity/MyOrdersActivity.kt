/*
 * Shows the user's orders as tabs in a ViewPager. The badge flag set by actionStart travels in the
 * launch intent. initView reads it back and hands it to OrderPagerAdapter as shouldReadRefund.
 * Each tab takes its title from the OrderStatus at the same pager position.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dortavio.tdd.mall.data.model.OrderStatus
import com.dortavio.tdd.mall.databinding.ActivityMyOrdersBinding
import com.dortavio.tdd.mall.ui.adapter.OrderPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/**
 * 我的订单：全部 / 待付款 / 已完成 / 已取消 四个 Tab
 */
@AndroidEntryPoint
class MyOrdersActivity : Hilt_MyOrdersActivity() {

    companion object {
        /**
         * The same key is written by actionStart and read back in initView.
         */
        private const val EXTRA_BADGE = "extra_badge"

        /**
         * @param badge 我的页订单角标（有未读退款进度），为 true 时订单页会标记退款已读
         */
        fun actionStart(context: Context, badge: Boolean = false) {
            val intent = Intent(context, MyOrdersActivity::class.java)
            intent.putExtra(EXTRA_BADGE, badge)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMyOrdersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // getLayoutView reads binding.root, so it is inflated before super.onCreate.
        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun getSimpleTitle(): String = "我的订单"

    override fun initView() {
        // A missing extra reads as false, for example when the screen is started without
        // actionStart.
        val badge = intent.getBooleanExtra(EXTRA_BADGE, false)
        binding.viewPager.adapter = OrderPagerAdapter(this, shouldReadRefund = badge)
        // Tab titles come from OrderStatus.fromIndex(position), so tab order follows the adapter's
        // page order. attach() links the tabs to the pager and fills them in.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = OrderStatus.fromIndex(position).statusText
        }.attach()
    }
}
