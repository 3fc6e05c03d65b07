/*
 * Binds homework inbox entries to cards that show sender, receivers, subject, view count,
 * description, date, an attachment marker and a read or unread look. onBindViewHolder hands each
 * entry to ViewHolder.bindItem and makes a tap on the card call listener with the entry and its
 * position. bindItem sets every view on each bind, so a recycled card keeps nothing from its last
 * entry. setDataList swaps in a copy of a new list and redraws all rows.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.HomeWorkLayoutBinding
import app.dorravo.xyz.model.HomeworksInboxResponse
import app.dorravo.xyz.util.Util
import com.bumptech.glide.Glide

class HomeWorkDataAdapter(
    var homeDataList : List<HomeworksInboxResponse.Homework>,
    private val listener: (HomeworksInboxResponse.Homework,Int) -> Unit
) : RecyclerView.Adapter<HomeWorkDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HomeWorkLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),parent,false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeWorkDataAdapter.ViewHolder, position: Int) {
        holder.bindItem(homeDataList[position])
        holder.itemView.setOnClickListener {
            listener(homeDataList[position],position)
        }
    }

    override fun getItemCount(): Int {
        return homeDataList.size
    }

    /**
     * The list is copied, so the caller's later changes do not show until this is called again.
     */
    fun setDataList(data: List<HomeworksInboxResponse.Homework>) {
        this.homeDataList = data.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(
        var homeItemsBinding: HomeWorkLayoutBinding
    ) : RecyclerView.ViewHolder(homeItemsBinding.root) {
        fun bindItem(homeData : HomeworksInboxResponse.Homework) {
            homeData.senderProfilePic?.let {
                Glide
                    .with(homeItemsBinding.includePerson.imageViewPerson)
                    .load(it)
                    .into(homeItemsBinding.includePerson.imageViewPerson)
            } ?: homeItemsBinding.includePerson.imageViewPerson.let {
                // Without a picture, a recycled row drops the load and picture of its last entry.
                Glide.with(it).clear(it)
                it.setImageResource(R.drawable.person)
            }

            // The receiver prefixes are stripped: sender "T1" with receivers "cs_7A,cg_Math" reads
            // "T1 [7A,Math]". A null receivers value prints as "T1 [null]".
            homeItemsBinding.txtName.text = "${homeData.senderId} [${
                homeData.receivers?.replace(
                    "cs_",
                    ""
                )?.replace("cg_","")
            }]"

            homeItemsBinding.txtSubject.text = homeData.subject
            homeItemsBinding.txtView.text = homeData.homeWorkViewCount.toString()
            // A null description sets the text to null, which blanks the field. Otherwise the HTML
            // is rendered as styled text.
            homeItemsBinding.txtDesc.text = homeData.description?.let {
                HtmlCompat.fromHtml(
                    it,
                    HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // A value made only of two quote characters counts as no attachment, as do null, empty
            // and whitespace-only values. INVISIBLE hides the icon but keeps its space, so the row
            // layout does not shift.
            if (homeData.attachmentLinks=="\"\"" || homeData.attachmentLinks.isNullOrBlank() || homeData.attachmentLinks?.length==0) {
                homeItemsBinding.imageviewAttachment.visibility = View.INVISIBLE
            } else {
                homeItemsBinding.imageviewAttachment.visibility = View.VISIBLE
            }

            // Viewed entries get a plain white card with no border. Unviewed entries get a border
            // one unit wide and a light blue background.
            if (homeData.isViewStatus) {
                homeItemsBinding.cardview.setStrokeWidth(0)
                val color = ContextCompat.getColor(homeItemsBinding.cardview.context, R.color.white)
                homeItemsBinding.cardview.setCardBackgroundColor(color)
            } else {
                homeItemsBinding.cardview.setStrokeWidth(1)
                val color = ContextCompat.getColor(homeItemsBinding.cardview.context, R.color.x_blue_light3)
                homeItemsBinding.cardview.setCardBackgroundColor(color)
            }
            // A null timestamp sets the date text to null, so a recycled card shows no old date.
            homeItemsBinding.txtDate.text = homeData.timestamp?.let { Util().formatTimestampToDate(it) }
        }
    }
}
