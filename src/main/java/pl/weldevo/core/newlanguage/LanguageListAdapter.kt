/*
 * Renders language rows through a ListAdapter whose diffing is delegated to LanguageDiffCallback,
 * and forwards each row tap to the callback passed in. Each holder styles its row from the item's
 * isSelected flag.
 */
package pl.weldevo.core.newlanguage

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.weldevo.core.R
import pl.weldevo.core.databinding.ItemNameLanguageWeldevoApiBinding

class LanguageListAdapter(
    private val onItemClicked: (LanguageModelDisplayable) -> Unit,
) : ListAdapter<LanguageModelDisplayable, LanguageListAdapter.LanguageViewHolder>(
    LanguageDiffCallback()
) {
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LanguageViewHolder {
        val binding = ItemNameLanguageWeldevoApiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    inner class LanguageViewHolder(
        private val binding: ItemNameLanguageWeldevoApiBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is attached once per holder and reads adapterPosition at tap time, so a
         * recycled holder reports the item it currently shows.
         */
        init {
            itemView.setOnClickListener {
                onItemClicked(getItem(adapterPosition))
            }
        }

        fun bind(item: LanguageModelDisplayable) {
            binding.languageName.text = item.language
            // Both branches set visibility, typeface and background, so a recycled row never keeps
            // the styling of a previously selected item.
            if (item.isSelected.not()) {
                binding.languageChecked.isVisible = false
                binding.languageName.setTypeface(null, Typeface.NORMAL)
                binding.languageName.background = null
            } else {
                binding.languageChecked.isVisible = true
                binding.languageName.setTypeface(null, Typeface.BOLD)
                binding.languageName.background = itemView.resources.getDrawable(R.drawable.checked_item_weldevo_api, null)
            }
        }
    }
}
