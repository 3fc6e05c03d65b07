/*
 * Lists short video links in a RecyclerView, where each row shows only the thumbnail of one
 * ShortLinks item. A tap passes that item and the position it had when bound to the listener.
 * setList swaps in a copy of the new data, then redraws every row with notifyDataSetChanged.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.YoutubeShortLinkLayoutBinding
import app.dorravo.xyz.model.ShortLinks
import com.bumptech.glide.Glide

class YoutubeSortLinkAdapter(private var youTubeList: List<ShortLinks>, private val listener: (ShortLinks, Int)-> Unit) : RecyclerView.Adapter<YoutubeSortLinkAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = YoutubeShortLinkLayoutBinding.inflate(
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

    fun setList(youTubeLinks: List<ShortLinks>) {
        youTubeList = youTubeLinks.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: YoutubeShortLinkLayoutBinding) :
        RecyclerView.ViewHolder(itemsBinding.root) {


        fun bindItem(data: ShortLinks) {

            // Only the thumbnail is bound. Glide loads it into imageViewPerson and, when a row is
            // reused, clears the earlier request on that view.
            Glide.with(itemsBinding.imageViewPerson).load(data.videoThumbnail).into(itemsBinding.imageViewPerson)


        }

    }

}
