/*
 * Shows homework entries as rows of a RecyclerView. The nested ViewHolder fills each row from one
 * HomeWorkData item, and taps on a row go to the listener lambda. The adapter reads the ArrayList
 * it was given directly and has no method to replace it, so the caller keeps ownership of that
 * list.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.SendToHomeWorkLayoutBinding
import app.dorravo.xyz.model.HomeWorkData

class SendToHomeWorkDataAdapter(private val homeDataList: ArrayList<HomeWorkData>, private val listener: (HomeWorkData, Int) -> Unit) :
    RecyclerView.Adapter<SendToHomeWorkDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = SendToHomeWorkLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(homeDataList[position])

        // The listener receives the item and the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            listener(homeDataList[position], position)
        }

    }

    override fun getItemCount(): Int {
        return homeDataList.size
    }

    class ViewHolder(var homeItemsBinding: SendToHomeWorkLayoutBinding) :
        RecyclerView.ViewHolder(homeItemsBinding.root) {


        fun bindItem(homeData: HomeWorkData) {
            homeItemsBinding.txtName.text = homeData.name
            // A view of 5 gives "Seen 5minute ago": the number is inserted as-is, with no space
            // before "minute".
            homeItemsBinding.txtSeenStatus.text = "Seen ${homeData.view}minute ago"
            homeItemsBinding.txtClass.text = "Class: ${homeData.className}"
            homeItemsBinding.txtRollNo.text = "Roll: ${homeData.rollNo}"
            homeItemsBinding.txtAdminNo.text = "Admin: ${homeData.admin}"


        }

    }

}
