/*
 * Shows a list of coin records, each as a title, a time and a signed amount whose colour depends
 * on its sign. The owner passes a complete list to updateData, which replaces the held copy and
 * redraws every row. The RecyclerView then reads the count and binds each row by index into that
 * copy.
 */
package com.dortavio.tdd.mall.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.mall.databinding.ItemAccountDetailBinding
import com.dortavio.tdd.mall.presentation.state.TuDouCoinRecord

class AccountDetailAdapter : RecyclerView.Adapter<AccountDetailAdapter.ViewHolder>() {

    /**
     * Rows are copied into this adapter-owned list, so later changes to the caller's list do not
     * appear until updateData is called again.
     */
    private val records = mutableListOf<TuDouCoinRecord>()

    fun updateData(newRecords: List<TuDouCoinRecord>) {
        records.clear()
        records.addAll(newRecords)
        // The whole list is refreshed with no diffing, so every visible row is bound again even
        // when only one record changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAccountDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(records[position])
    }

    override fun getItemCount(): Int = records.size

    class ViewHolder(private val binding: ItemAccountDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: TuDouCoinRecord) {
            binding.tvTitle.text = record.title
            binding.tvTime.text = record.time
            
            // 设置数值显示
            (if (record.amount > 0) "+${record.amount}" else if (record.amount < 0) "${record.amount}" else "0").let {
                // A positive amount gets a leading plus, a negative one keeps its own minus sign,
                // and zero is shown as the literal "0".
                binding.tvValue.text = it
            }
            
            // 设置数值颜色（正数为橙色，其他为深灰色）
            if (record.amount > 0) {
                // Zero goes to the else branch along with negatives, so only strictly positive
                // amounts get the highlight colour. Both branches set a colour, so a reused row
                // never keeps the previous record's colour.
                binding.tvValue.setTextColor(Color.parseColor("#FF8046"))
            } else {
                binding.tvValue.setTextColor(Color.parseColor("#222222"))
            }
        }
    }
}
