/*
 * Shows characters with a name and an avatar loaded by Glide, and keeps one row selected by its
 * position. Selection comes from setSelectedByCharacterId or from a tap. A tap refreshes the
 * previous and the new row, then calls the optional click listener. updateData replaces the items
 * but leaves selectedPosition as it was.
 */
package com.dortavio.tdd.kids.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ItemCharacterBinding
import com.dortavio.tdd.model.kids.CharacterItem

class CharacterAdapter : RecyclerView.Adapter<CharacterAdapter.CharacterViewHolder>() {

    private val characterList = mutableListOf<CharacterItem>()
    /**
     * -1 means nothing is selected. Because this is an index, after updateData it points at
     * whatever item now sits there.
     */
    private var selectedPosition = -1
    private var onItemClickListener: ((CharacterItem, Int) -> Unit)? = null

    fun updateData(list: List<CharacterItem>) {
        characterList.clear()
        characterList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedByCharacterId(characterId: Long) {
        // Item ids are widened to Long before comparing; with no match, the selection stays
        // unchanged.
        val index = characterList.indexOfFirst { it.id?.toLong() == characterId }
        if (index != -1) {
            selectedPosition = index
            notifyDataSetChanged()
        }
    }

    fun getSelectedCharacter(): CharacterItem? {
        // Returns null for -1 or for an index past the end after the list shrinks.
        return if (selectedPosition in characterList.indices) characterList[selectedPosition] else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharacterViewHolder {
        val binding = ItemCharacterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CharacterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CharacterViewHolder, position: Int) {
        holder.bind(characterList[position], position)
    }

    override fun getItemCount(): Int = characterList.size

    fun setOnItemClickListener(listener: (CharacterItem, Int) -> Unit) {
        this.onItemClickListener = listener
    }

    inner class CharacterViewHolder(private val binding: ItemCharacterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(character: CharacterItem, position: Int) {
            binding.tvName.text = character.name
            Glide.with(binding.ivCharacter.context)
                .load(character.avatar)
                .into(binding.ivCharacter)

            // The selected row gets the selected border, and tvName.isSelected is set so
            // state-based styling can follow.
            val isSelected = position == selectedPosition
            binding.tvName.isSelected = isSelected
            if (isSelected) {
                binding.ivSelectBorder.setBackgroundResource(R.drawable.bg_character_item_selected)
            } else {
                binding.ivSelectBorder.setBackgroundResource(R.drawable.bg_character_item_normal)
            }

            binding.root.setOnClickListener {
                val oldSelected = selectedPosition
                // Selection uses adapterPosition at click time, while the listener gets the
                // position captured at bind.
                selectedPosition = adapterPosition
                notifyItemChanged(oldSelected)
                notifyItemChanged(selectedPosition)
                onItemClickListener?.invoke(character, position)
            }
        }
    }
}
