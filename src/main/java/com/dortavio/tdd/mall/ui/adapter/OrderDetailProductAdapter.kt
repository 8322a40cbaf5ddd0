/*
 * Renders an order's product lines as OrderProductItemView rows built in code, with a gap above
 * every row except the first. submitList replaces the whole backing list and redraws everything,
 * so there is no diffing or animation. The gap size is read from resources in onCreateViewHolder
 * and passed to each bind; binding always follows a create, so the gap is set by then.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.ui.view.OrderProductItemView
import com.dortavio.tdd.network.service.OrderDetailItemResponse

class OrderDetailProductAdapter : RecyclerView.Adapter<OrderDetailProductAdapter.ProductViewHolder>() {

    private val items = mutableListOf<OrderDetailItemResponse>()
    private var itemSpacingPx: Int = 0

    fun submitList(newItems: List<OrderDetailItemResponse>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        itemSpacingPx = parent.resources.getDimensionPixelSize(R.dimen.dp_10)
        val view = OrderProductItemView(parent.context).apply {
            // RecyclerView.LayoutParams extends MarginLayoutParams, so the cast in bind succeeds
            // and the top margin can be applied.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position], position, itemSpacingPx)
    }

    override fun getItemCount(): Int = items.size

    class ProductViewHolder(
        private val productItemView: OrderProductItemView
    ) : RecyclerView.ViewHolder(productItemView) {

        fun bind(item: OrderDetailItemResponse, position: Int, itemSpacingPx: Int) {
            val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                // The margin is reset on every bind because a recycled holder can move between
                // position 0 and later positions.
                params.topMargin = if (position == 0) 0 else itemSpacingPx
                itemView.layoutParams = params
            }
            productItemView.setIsGift(item.free == true)
            productItemView.setProductImage(item.itemCover.orEmpty())
            productItemView.setProductTitle(item.itemName.orEmpty().ifBlank { if (item.free == true) "赠品" else "商品信息暂缺" })
            // The shown price prefers paymentPrice, then price, then zero. For example,
            // paymentPrice 80 and price 100 show 80 against an original price of 100.
            productItemView.setPrice(item.paymentPrice ?: item.price ?: java.math.BigDecimal.ZERO)
            productItemView.setOriginalPrice(item.price ?: java.math.BigDecimal.ZERO)
        }
    }
}
