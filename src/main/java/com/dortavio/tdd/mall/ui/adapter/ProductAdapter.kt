/*
 * Grid adapter over a fixed product list that binds each product's image, title and prices. It
 * sizes the image height from the cover's aspect ratio. applyImageHeight takes a width from the
 * measured image view, else from a column formula using the attached RecyclerView, else from the
 * screen width. When only the screen fallback was available, onBindViewHolder runs it again after
 * layout. The attach and detach hooks keep the RecyclerView reference that the formula reads, and
 * clicks map the holder's current position back to productList.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.R
import com.dortavio.tdd.mall.data.model.ProductItem

import kotlin.math.roundToInt

class ProductAdapter(
    private val productList: List<ProductItem>,
    private val spanCount: Int,
    private val spacingPx: Int,
    private val edgeSpacingPx: Int = 0,
    private val onItemClick: (ProductItem) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Null before attach and after detach. While null, the formula sees a width of 0 and falls
     * through to the later width sources.
     */
    private var attachedRecyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = productList[position]
        // RecyclerView 复用 ViewHolder 后，重新同步图片高度；宽度未就绪时等布局完成后再算一次
        val bound = applyImageHeight(holder, item, position, stage = "bind")
        // False means the width came from the screen fallback, so the height is recomputed once
        // real widths exist.
        if (!bound) {
            val itemView = holder.itemView
            // A view that is already laid out with no layout pending may never report a layout
            // change, so the height is recomputed immediately.
            if (itemView.isLaidOut && !itemView.isLayoutRequested) {
                val adapterPosition = holder.bindingAdapterPosition
                // The position is re-read from the holder and may be NO_POSITION after list
                // changes, so it is checked before indexing.
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < productList.size) {
                    applyImageHeight(holder, productList[adapterPosition], adapterPosition, stage = "deferred")
                }
            } else {
                itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first, so each listener fires once and listeners do not pile up
                        // when a recycled holder is bound again.
                        v.removeOnLayoutChangeListener(this)
                        val adapterPosition = holder.bindingAdapterPosition
                        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < productList.size) {
                            applyImageHeight(holder, productList[adapterPosition], adapterPosition, stage = "deferred")
                        }
                    }
                })
            }
        }

        val context = holder.itemView.context
        // Glide rejects a destroyed Activity, so image loading is skipped for a destroyed or
        // finishing context.
        if (context is Activity && context.isDestroyed) {
            TddLogger.w(TAG, "skip Glide because activity destroyed, position=$position, id=${item.id}")
            return
        }
        if (context is Activity && context.isFinishing) {
            TddLogger.w(TAG, "skip Glide because activity finishing, position=$position, id=${item.id}")
            return
        }

        // 商品图片加载
        runCatching {
            // Any exception thrown while starting the request is logged instead of thrown, so
            // binding goes on to the text fields.
            Glide.with(context)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_placeholder_r8)
                .centerCrop()
                .into(holder.ivProductImage)
        }.onFailure { e ->
            TddLogger.w(TAG, "Glide load skipped/failed, position=$position, id=${item.id}, msg=${e.message}")
        }

        // 商品标题
        holder.tvProductTitle.text = item.title

        // 价格展示（显示原价划线 + 现价）
        holder.tvProductPrice.text = item.price
        holder.tvOriginalPrice.text = item.originalPrice
    }

    private fun applyImageHeight(
        holder: ProductAdapter.ProductViewHolder,
        product: ProductItem,
        position: Int,
        stage: String
    ): Boolean {
        // Height over width, clamped to 0.5..1.8. For example, a 600x1500 cover gives 2.5, which
        // becomes 1.8. A missing or non-positive dimension gives a square 1.
        val ratio = if (product.coverWidth > 0 && product.coverHeight > 0) {
            (product.coverHeight.toFloat() / product.coverWidth.toFloat()).coerceIn(0.5f, 1.8f)
        } else {
            1f
        }

        val rv = attachedRecyclerView
        val rvWidth = rv?.width ?: 0
        val rvPaddingStart = rv?.paddingStart ?: 0
        val rvPaddingEnd = rv?.paddingEnd ?: 0
        val availableW = (rvWidth - rvPaddingStart - rvPaddingEnd).coerceAtLeast(0)
        // Covers the gaps between columns plus both outer edges. For example, width 1080, no
        // padding, spanCount 2, spacingPx 24 and edgeSpacingPx 16 give a gapTotal of 56 and a
        // formulaColW of (1080-56)/2 = 512.
        val gapTotal = (spanCount - 1) * spacingPx + edgeSpacingPx * 2
        // Guards the division when spanCount is zero or less.
        val formulaColW = if (spanCount > 0) {
            (availableW - gapTotal).coerceAtLeast(0) / spanCount
        } else {
            0
        }

        val measuredImageW = holder.ivProductImage.width
        // The measured width wins, then the formula width, then the screen width divided by
        // spanCount. With ratio 1.25 and width 512, the height becomes 640.
        val (finalImageW, widthSource) = when {
            measuredImageW > 0 -> measuredImageW to "measuredImageWidth"
            formulaColW > 0 -> formulaColW to "formulaColWidth"
            else -> (holder.itemView.context.resources.displayMetrics.widthPixels / spanCount) to "screenFallback"
        }
        // The floor of 1 keeps the height positive even when every width source yields 0.
        val finalImageH = (finalImageW * ratio).roundToInt().coerceAtLeast(1)
        // Only the screen fallback counts as not ready, and that result triggers the deferred
        // pass.
        val widthReady = widthSource != "screenFallback"

        // 高度不变时不重复写回 layoutParams
        val lp = holder.ivProductImage.layoutParams
        // Assigning layoutParams requests a new layout, so the write is skipped when the height
        // already matches.
        if (lp.height != finalImageH) {
            lp.height = finalImageH
            holder.ivProductImage.layoutParams = lp
        }
        TddLogger.d(
            TAG,
            "$stage position=$position id=${product.id} coverW=${product.coverWidth} coverH=${product.coverHeight} " +
                "ratio=$ratio rvW=$rvWidth rvPaddingStart=$rvPaddingStart rvPaddingEnd=$rvPaddingEnd availableW=$availableW " +
                "spanCount=$spanCount spacingPx=$spacingPx edgeSpacingPx=$edgeSpacingPx gapTotal=$gapTotal formulaColW=$formulaColW " +
                "measuredImageW=$measuredImageW widthSource=$widthSource finalImageW=$finalImageW finalImageH=$finalImageH rvAttached=${rv != null}"
        )
        return widthReady
    }

    override fun getItemCount(): Int = productList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        TddLogger.d(
            TAG,
            "onAttachedToRecyclerView width=${recyclerView.width} paddingStart=${recyclerView.paddingStart} paddingEnd=${recyclerView.paddingEnd}"
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared only for the same instance, so a detach from a different RecyclerView keeps the
        // current reference.
        if (attachedRecyclerView === recyclerView) {
            attachedRecyclerView = null
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        val tvProductTitle: TextView = itemView.findViewById(R.id.tvProductTitle)
        val tvProductPrice: TextView = itemView.findViewById(R.id.tvProductPrice)
        val tvOriginalPrice: TextView = itemView.findViewById(R.id.tvOriginalPrice)

        init {
            // 给原价加横向中线
            tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginalPrice.paint.isAntiAlias = true

            itemView.setOnClickListener {
                // The position is read at click time, so the click reports the item currently
                // shown. NO_POSITION, such as during removal, is ignored.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick.invoke(productList[pos])
                }
            }
        }
    }

    companion object {
        private const val TAG = "ProductAdapter"
    }
}
