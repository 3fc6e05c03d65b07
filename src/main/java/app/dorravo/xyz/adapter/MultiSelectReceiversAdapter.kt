/*
 * Renders receivers as a checkbox list whose selection state lives on each ToList item. The
 * adapter keeps no separate record of what is selected. A toggle writes isSelected back onto the
 * item and passes that same object to onItemClick. items is a public var, and replacing it does
 * not notify the RecyclerView.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import app.dorravo.xyz.R
import app.dorravo.xyz.model.ReceiversResponse.ToList

class MultiSelectReceiversAdapter(
    var items: List<ToList>,
    private val onItemClick: (ToList) -> Unit
) : RecyclerView.Adapter<MultiSelectReceiversAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        /**
         * The old listener is cleared before isChecked is set because a recycled row still holds
         * the listener of its previous item. Without this, rebinding would flip that other item's
         * isSelected and fire onItemClick.
         */
        fun bind(item: ToList) {
            checkBox.text = item.name

            // Clear any previously set listener
            checkBox.setOnCheckedChangeListener(null)

            // Set the checked state of the CheckBox based on item data
            if (item.isSelected) {
                checkBox.isChecked = item.isSelected
            } else {
                checkBox.isChecked = false

            }

            // Set a new listener for checkbox
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                item.isSelected = isChecked
                // The callback runs after the mutation, so it sees the new isSelected value.
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.multi_select_items_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount() = items.size
}
