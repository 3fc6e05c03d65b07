/*
 * Feeds a pager of images: it loads each item's URL with Glide and opens a popup for that URL when
 * a page is tapped. onCreateViewHolder stores the parent's context in parentContext, and the tap
 * handlers set in onBindViewHolder read it later to show the popup. Each bind sets a new click
 * handler and starts a new load for that page's item.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.ItemImageBinding
import app.dorravo.xyz.model.ImageItem
import app.dorravo.xyz.util.Util
import com.bumptech.glide.Glide

class ImageViewPagerAdapter(private val images: List<ImageItem>) :
    RecyclerView.Adapter<ImageViewPagerAdapter.ImageViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call and null until the first holder is created. The
     * click handler checks it before use.
     */
    var parentContext : Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        parentContext = parent.context
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = images[position]

        holder.imageView.setOnClickListener {
            if (parentContext != null) {
                Util().showImageViewPopup(item.imageUrl,parentContext!!)
            }
        }
        holder.bind(item)
    }

    override fun getItemCount(): Int = images.size

    class ImageViewHolder(binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * This is the same view that bind loads into.
             */
            val imageView : ImageView = binding.root.findViewById(R.id.imageView1)
        fun bind(imageItem: ImageItem) {
            Glide.with(itemView.context)
                .load(imageItem.imageUrl)
                .into(itemView.findViewById(R.id.imageView1))
        }
    }
}
