/*
 * Lists video link entries in a RecyclerView. Each row shows one YoutubeLinks item's thumbnail,
 * title, view count, subject and chapter, class group with updater, and timestamp. A tap passes
 * the item and its bind-time position to the listener, and setList swaps in a copy of the new data
 * and redraws every row.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.YoutubeLinkLayoutBinding
import app.dorravo.xyz.model.YoutubeLinks
import com.bumptech.glide.Glide

class YoutubeLinkAdapter(private var youTubeList: List<YoutubeLinks>, private val listener: (YoutubeLinks, Int)-> Unit) : RecyclerView.Adapter<YoutubeLinkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = YoutubeLinkLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(youTubeList[position])
        holder.itemView.setOnClickListener {
            listener(youTubeList[position], position)
        }

    }

    override fun getItemCount(): Int {
        return youTubeList.size
    }

    fun setList(youTubeLinks: List<YoutubeLinks>) {
        youTubeList = youTubeLinks.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: YoutubeLinkLayoutBinding) :
        RecyclerView.ViewHolder(itemsBinding.root) {


        fun bindItem(data: YoutubeLinks) {

            // Glide loads the thumbnail off the main thread. When the row is reused, it clears the
            // earlier request on this same ImageView.
            Glide.with(itemsBinding.imageViewPerson).load(data.videoThumbnail).into(itemsBinding.imageViewPerson)
            itemsBinding.txtName.text = data.title
            // The count is the number of entries in youtubeLinkViews, so three entries show "3".
            itemsBinding.txtView.text = data.youtubeLinkViews.size.toString()
            // Subject "Physics" and chapter "Optics" give "Physics: Optics"; a missing one is
            // left out.
            itemsBinding.txtSubject.text = StringBuilder().append(data.subject?.subjectName ?: "").append(": ").append(data.chapter ?: "").toString()
            // Class group "10A" and updater "Admin" give "10A (Admin)".
            itemsBinding.txtDesc.text = "${data.classGroup} (${data.updatedBy})"
            itemsBinding.txtDate.text = data.timestamp


        }

    }

}
