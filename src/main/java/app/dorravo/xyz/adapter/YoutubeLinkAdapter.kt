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
        // Copies the incoming list, so the caller's later edits need another setList call.
        youTubeList = youTubeLinks.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var homeItemsBinding: YoutubeLinkLayoutBinding) :
        RecyclerView.ViewHolder(homeItemsBinding.root) {


        fun bindItem(data: YoutubeLinks) {

            // Loading into the same view replaces any request left from the item this recycled
            // holder showed before.
            Glide.with(homeItemsBinding.imageViewPerson).load(data.videoThumbnail).into(homeItemsBinding.imageViewPerson)
            homeItemsBinding.txtName.text = data.title
            // Shows how many entries youtubeLinkViews holds, not a stored count.
            homeItemsBinding.txtView.text = data.youtubeLinkViews.size.toString()
            // Subject "Physics" and chapter "Optics" give "Physics: Optics"; a missing one is
            // left out.
            homeItemsBinding.txtSubject.text = StringBuilder().append(data.subject?.subjectName ?: "").append(": ").append(data.chapter ?: "").toString()
            // Class group followed by updatedBy in parentheses.
            homeItemsBinding.txtDesc.text = "${data.classGroup} (${data.updatedBy})"
            homeItemsBinding.txtDate.text = data.timestamp


        }

    }

}
