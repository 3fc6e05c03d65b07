/*
 * Shows each chosen receiver's name as a chip and forwards a close-icon tap, with the row's
 * position and receiver, to the caller, which decides how to remove it. The adapter reads the
 * caller's mutable list directly, so after changing that list the caller has to notify the adapter
 * before RecyclerView sees the change.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.SelectedTolistLayoutBinding
import app.dorravo.xyz.model.ReceiversResponse.ToList

/**
 * The chips of the chosen receivers; the close icon hands the position and receiver back.
 */
class SelectedToListAdapter(
    private val context: Context,
    private val items: MutableList<ToList>,
    private val onClickCloseBtn: (Int, ToList) -> Unit
) : RecyclerView.Adapter<SelectedToListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SelectedTolistLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemsBinding.txtTitle.text = items[position].name
        holder.itemsBinding.imageViewClose.setOnClickListener { onClickCloseBtn(position, items[position]) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(var itemsBinding: SelectedTolistLayoutBinding) : RecyclerView.ViewHolder(itemsBinding.root)
}
