/*
 * Lists the receivers of a homework with picture, name, class, roll number, user id, seen time and
 * a viewed indicator. onBindViewHolder passes each profile to ViewHolder.bindItem and makes a tap
 * on the row call listener with the profile and its position. bindItem writes every view on each
 * bind, so a recycled row keeps nothing from its last receiver. setDataList replaces the list with
 * a copy and rebinds every row.
 */
package app.dorravo.xyz.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.HomeWorkReceversLayoutBinding
import app.dorravo.xyz.model.HomeworksInboxResponse
import com.bumptech.glide.Glide

class HomeWorkReceiversAdapter(
    private var receiverList : List<HomeworksInboxResponse.ReceiverProfiles>,
    private val listener: (HomeworksInboxResponse.ReceiverProfiles,Int) -> Unit
) : RecyclerView.Adapter<HomeWorkReceiversAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HomeWorkReceversLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),parent,false)
        )
    }

    override fun onBindViewHolder(holder: HomeWorkReceiversAdapter.ViewHolder, position: Int) {
        holder.bindItem(receiverList[position])
        holder.itemView.setOnClickListener {
            listener(receiverList[position],position)
        }
    }

    override fun getItemCount(): Int {
        return receiverList.size
    }

    /**
     * The list is copied, so later edits to the caller's list stay hidden until this is called
     * again.
     */
    fun setDataList(data: List<HomeworksInboxResponse.ReceiverProfiles>) {
        this.receiverList = data.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(
        var homeItemsBinding: HomeWorkReceversLayoutBinding
    ) : RecyclerView.ViewHolder(homeItemsBinding.root) {
        /**
         * The profile picture is loaded only when its URL is non-null; otherwise the default
         * picture is shown.
         */
        fun bindItem(receiver : HomeworksInboxResponse.ReceiverProfiles) {
            receiver.profilePic?.let {
                Glide
                    .with(homeItemsBinding.includePerson.imageViewPerson)
                    .load(it)
                    .into(homeItemsBinding.includePerson.imageViewPerson)
            } ?: homeItemsBinding.includePerson.imageViewPerson.let {
                // Cancels any pending load on the recycled view before the default picture is set,
                // so a late result cannot overwrite it.
                Glide.with(it).clear(it)
                it.setImageResource(R.drawable.person)
            }
            homeItemsBinding.txtName.text = receiver.name
            homeItemsBinding.txtClass.text = receiver.className
            homeItemsBinding.txtRollNo.text = receiver.rollNumber.toString()
            homeItemsBinding.txtAdmin.text = receiver.userId
            // When seenAt is null, the layout's "Not seen" is shown.
            homeItemsBinding.txtSeen.text = receiver.seenAt ?: "Not seen"

            // A null homeworkViewId marks a receiver who has not viewed the homework, and the icon
            // is tinted gray; otherwise it is tinted blue. SRC_IN keeps the icon's shape and
            // replaces its colors with the tint.
            if (receiver.homeworkViewId==null) {
                val color = ContextCompat.getColor(this.itemView.context,R.color.x_gray_light)
                homeItemsBinding.imageviewView.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                val color = ContextCompat.getColor(this.itemView.context,R.color.x_blue_light)
                homeItemsBinding.imageviewView.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
