/*
 * Shows one card per UserToken and marks the active account. For each row, onBindViewHolder passes
 * the item, the click callback and the adapter's context to ViewHolder.bindItem, which fills the
 * texts and sets the active or inactive look. Inactive rows show a switch control whose click
 * reports the user and the row position to the listener. setDataList swaps in a new list and
 * redraws every row.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.ManageAccountAdapterLayoutBinding
import app.dorravo.xyz.model.UserToken

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ManageAccountAdapter(
    var mContext: Context,
    private var userTokenList: List<UserToken>,
    private val listener: (UserToken?, Int) -> Unit,
) : RecyclerView.Adapter<ManageAccountAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ManageAccountAdapterLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(userTokenList[position], listener, mContext)
    }

    override fun getItemCount(): Int {
        return userTokenList.size
    }

    fun setDataList(data: List<UserToken>) {
        // Copies the incoming list, so later changes to the caller's list show up only after
        // another setDataList call.
        this.userTokenList = data.toMutableList()
        // Rebinds all rows with no per-item animation, since the code does not work out which
        // items changed.
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: ManageAccountAdapterLayoutBinding) :
        RecyclerView.ViewHolder(itemsBinding.root) {

        fun bindItem(
            user: UserToken,
            listener: (UserToken?, Int) -> Unit,
            mContext: Context
        ) {
            itemsBinding.txtName.setText(user.name);
            itemsBinding.txtUserid.setText("UserId: "+user.userId);
            // Both branches set the badge, the switch and the stroke, so a recycled holder never
            // keeps the look of its previous account.
            if (user.isActive) {
                itemsBinding.txtTypeActive.visibility=View.VISIBLE
                itemsBinding.txtSwitch.visibility=View.GONE
                itemsBinding.cardview.setStrokeWidth(1)
            } else {
                itemsBinding.txtTypeActive.visibility=View.GONE
                itemsBinding.txtSwitch.visibility=View.VISIBLE
                itemsBinding.cardview.setStrokeWidth(0)
            }

            // The lambda reads the holder's position when the click happens, not when the row is
            // bound.
            itemsBinding.txtSwitch.setOnClickListener { listener(user, position) }
            // The placeholder image is shown while loading and is also the fallback if the load
            // fails.
            Glide.with(mContext).load(user.profilePicture).apply(
                RequestOptions()
                    .placeholder(R.drawable.group_55)
                    .error(R.drawable.group_55)
            )
                .into(itemsBinding.includePerson.imageViewPerson)
        }
    }


}
