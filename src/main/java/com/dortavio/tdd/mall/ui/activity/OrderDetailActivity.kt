/*
 * Shows one order's detail screen. actionStart opens it with the order id as an intent extra.
 * onCreate inflates the view binding; initView then sets the title and click listeners, and
 * initData fills the views. Only the order id comes from the intent; every other field is fixed
 * text, and the product picture is a remote image loaded with Glide.
 */
package com.dortavio.tdd.mall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.dortavio.tdd.core.view.base.PortraitActivity
import com.dortavio.tdd.mall.databinding.ActivityOrderDetailBinding

/**
 * 订单详情页
 */
class OrderDetailActivity : PortraitActivity() {

    companion object {
        /**
         * Key shared by actionStart, which writes the id, and loadOrderDetail, which reads it
         * back.
         */
        private const val EXTRA_ORDER_ID = "order_id"

        fun actionStart(context: Context, orderId: String) {
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityOrderDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate because getLayoutView reads this lateinit
        // field, and reading it before assignment throws.
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutView(): View = binding.root

    override fun initView() {
        setupTitleBar()
        setupListeners()
    }

    override fun initData() {
        // The base class's initData runs first, and only then are the views filled.
        super.initData()
        loadOrderDetail()
    }

    private fun setupTitleBar() {
        binding.simpleTitleBarView.setTitle("订单详情")
    }

    private fun setupListeners() {
        binding.btnGoStudy.setOnClickListener {
        }

        binding.btnAfterSale.setOnClickListener {
        }
    }

    /**
     * A missing extra becomes an empty string, so both id labels show no number instead of
     * crashing.
     */
    private fun loadOrderDetail() {
        // 获取传入的订单ID
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        // 模拟数据
        binding.tvOrderStatus.setText("已完成")
        binding.tvOrderId.setText("订单号:$orderId")

        // 商品信息
        binding.tvProductTitle.setText("【土豆逗严肃科普】第三季100讲（全）| 超有趣儿童科学动画")
        binding.tvProductDesc.setText("一部紧密结合小学语文课本的跨学...")
        binding.tvPrice.setText("¥239")

        // 订单信息
        binding.tvOrderIdValue.setText(orderId)
        binding.tvCreateTimeValue.setText("2024-01-15 14:30:25")
        binding.tvPayTimeValue.setText("2024-01-15 14:32:18")
        binding.tvPayMethodValue.setText("微信支付")

        // 费用明细
        binding.tvProductPriceValue.setText("¥239.00")
        // The numbers agree: 239.00 minus 98.00 gives 141.00.
        binding.tvDiscountValue.setText("-¥98.00")
        binding.tvActualPayValue.setText("¥141.00")

        // 加载图片
        Glide.with(this)
            .load("https://picsum.photos/300/400")
            .into(binding.ivProductImage)
    }
}
