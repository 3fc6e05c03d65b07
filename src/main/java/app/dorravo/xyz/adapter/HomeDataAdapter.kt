/*
 * Lists HomeData entries as cards with an image, a title and an update count. A tap reports the
 * tapped item and its position through listener.
 */
package app.dorravo.xyz.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dorravo.xyz.databinding.HomeItemsBinding
import app.dorravo.xyz.model.HomeData

import java.util.ArrayList

class HomeDataAdapter(
    private val homeDataList: ArrayList<HomeData>, private val listener: (HomeData, Int) -> Unit
) :
    RecyclerView.Adapter<HomeDataAdapter.ViewHolder>() {

    class ViewHolder(var homeItemsBinding: HomeItemsBinding) :
        RecyclerView.ViewHolder(homeItemsBinding.root) {
        fun bindItem(homeData: HomeData) {
            homeItemsBinding.imageView.setImageResource(homeData.image)
            homeItemsBinding.txtTitle.text = homeData.title
            // One of the branches below always replaces this subtitle, so the subtitle shown
            // depends only on notice.
            homeItemsBinding.txtSubTitle.setText(homeData.subTitle)
            homeItemsBinding.noticeInclude.txtNotify.setText(homeData.notice.toString())
            // INVISIBLE keeps the badge's space in the layout. A notice of 3 shows the badge with
            // 3 and the subtitle 3 new updates.
            if (homeData.notice == 0) {
                homeItemsBinding.linearLayoutCircle.visibility = View.INVISIBLE
                homeItemsBinding.txtSubTitle.setText("No new update")
            } else {
                homeItemsBinding.linearLayoutCircle.visibility = View.VISIBLE
                homeItemsBinding.txtSubTitle.setText(homeData.notice.toString() + " new updates")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val homeItemsBinding = HomeItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(homeItemsBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val homeData = homeDataList[position]
        holder.bindItem(homeData)
        // The click reads the list again at the position captured at bind time, so it reports
        // whatever item sits at that index when tapped.
        holder.itemView.setOnClickListener {
            listener.invoke(homeDataList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return homeDataList.size
    }
}
