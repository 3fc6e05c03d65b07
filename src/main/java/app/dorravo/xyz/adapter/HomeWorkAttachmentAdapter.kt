/*
 * Shows a homework's attachments as a row of tiles and picks one of three holder kinds for each
 * item from its type string. Taps go to one of three callbacks. getItemViewType maps each item to
 * a view type number, RecyclerView passes that number to onCreateViewHolder, and onBindViewHolder
 * fills the holder according to its class. All three holders inflate the same layout and look up
 * the same two views, so they differ only in how the tile is filled. setDataList can replace the
 * list at any time, and every row is then redrawn.
 */
package app.dorravo.xyz.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.model.AttachType
import com.bumptech.glide.Glide

class HomeWorkAttachmentAdapter(
    private var items: List<AttachType>,
    private val listenerImage: (AttachType,Int) -> Unit,
    private val listenerPdf: (AttachType, Int) -> Unit,
    private val listenerUrl: (AttachType, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type numbers are returned by getItemViewType and matched again in
     * onCreateViewHolder, so both places must stay in step.
     */
    companion object {
        private const val IMAGE_ITEM = 0
        private const val PDF_ITEM = 1
        private const val URL_ITEM = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch is not reached from this adapter, because getItemViewType only ever
        // returns the three constants above.
        return when (viewType) {
            IMAGE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.attachement_layout, parent, false)
                ImageViewHolder(view)
            }
            PDF_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.attachement_layout, parent, false)
                PdfViewHolder(view)
            }
            URL_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.attachement_layout, parent, false)
                UrlViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Keeps its own copy of the given list, so later edits to the caller's list do not show until
     * this is called again; every visible row is then rebound.
     */
    fun setDataList(data: List<AttachType>) {
        this.items = data.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Each callback receives the item and the position it had when this row was bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ImageViewHolder -> {
                // The shared layout's close icon is hidden in all three kinds of tile.
                holder.imageViewClose.visibility = View.INVISIBLE
                holder.imageView.setOnClickListener {
                    listenerImage(item, position)
                }
                // Clearing first cancels an earlier load into this recycled view, so that load
                // cannot finish after the new one and replace its picture.
                Glide.with(holder.imageView.context).clear(holder.imageView)
                Glide.get(holder.imageView.context).clearMemory()
                Glide.with(holder.imageView.context)
                    .load(item.url)
                    .into(holder.imageView)
            }
            is PdfViewHolder -> {
                holder.imageViewClose.visibility = View.INVISIBLE
                holder.imageViewPdf.setImageResource(R.drawable.pdf)
                // SRC_ATOP tints only the drawn parts of the PDF icon red. RecyclerView reuses
                // holders only within their own view type, so this tint never carries over to an
                // image or URL tile.
                holder.imageViewPdf.setColorFilter(
                    ContextCompat.getColor(holder.imageViewPdf.context, R.color.x_red),
                    PorterDuff.Mode.SRC_ATOP
                )
                holder.imageViewPdf.setOnClickListener {
                    listenerPdf(item,position)
                }
            }
            is UrlViewHolder -> {
                holder.imageViewClose.visibility = View.INVISIBLE
                holder.imageViewUrl.setImageResource(R.drawable.youtube)
                holder.imageViewUrl.setOnClickListener {
                    listenerUrl(item,position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The match is exact and case sensitive. An item whose type is "pdf" or "DOC" gets IMAGE_ITEM,
     * so its url is loaded as a picture.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Unknown types fall back to the image layout
        return when (item.type) {
            "IMAGE" -> IMAGE_ITEM
            "PDF" -> PDF_ITEM
            "URL" -> URL_ITEM
            else -> IMAGE_ITEM
        }
    }

    /**
     * The view lookups run once when the holder is created, not on each bind.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageview_select)
        val imageViewClose: ImageView = itemView.findViewById(R.id.imageView_close)
    }

    class PdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageViewPdf: ImageView = itemView.findViewById(R.id.imageview_select)
        val imageViewClose: ImageView = itemView.findViewById(R.id.imageView_close)
    }

    class UrlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageViewUrl: ImageView = itemView.findViewById(R.id.imageview_select)
        val imageViewClose: ImageView = itemView.findViewById(R.id.imageView_close)
    }
}
