/*
 * Binds a list of Notice objects to expandable card rows in a RecyclerView, with one
 * GroupViewHolder per row. Each bind fills in the text, the sender picture and an optional image
 * attachment. It enables the PDF and link actions only when their fields are set, and routes
 * clicks to the four listener lambdas with the notice and its position. Expansion state lives in
 * each Notice's isExpanded flag, and a tap flips it and then calls notifyItemChanged so the row is
 * rebound to match. The context field is captured in onCreateViewHolder, so binding and
 * hideKeyboard rely on a holder having been created first.
 */
package app.dorravo.xyz.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.model.Notice
import app.dorravo.xyz.util.Util
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

/**
 * list and isFocusItem are public vars. Changing them directly shows nothing until rows are
 * rebound, whereas setDataList notifies the view.
 */
class NoticeDataAdapter(var list: List<Notice>,
                        var isFocusItem: Boolean,
                        private val listenerViewPdf: (Notice, Int) -> Unit,
                        private val listenerOpenLink: (Notice, Int) -> Unit,
                        private val listenerMarkView: (Notice, Int) -> Unit,
                        private val listenerClickImageView: (Notice, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. Calling hideKeyboard before any holder exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context

        val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.notice_parrent_data, parent, false)

        viewItem.setOnClickListener {
            hideKeyboard()
        }

        return GroupViewHolder(viewItem)
    }

    override fun getItemCount() = list.size


    fun setDataList(data: List<Notice>) {
        // The data is copied into a new list and every row is redrawn. Expansion and view states
        // then come from the flags on the new Notice objects.
        this.list = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val data = list[position]


        // The cast holds because onCreateViewHolder ignores viewType and always returns a
        // GroupViewHolder.
        val holderGroup = holder as GroupViewHolder
        holderGroup.parentTV?.text = data.title
        holderGroup.desc?.text = data.message
        holderGroup.txtSender?.text = data.senderId


        // Replaces the listener set in onCreateViewHolder, so it hides the keyboard too.
        holder.itemView.setOnClickListener {
            hideKeyboard()

            // The viewed-mark listener runs before the toggle, so it sees the notice in its
            // pre-tap expansion state.
            listenerMarkView(data, position)

            expandOrCollapseParentItem(holder.itemView, data, position)
        }

        // A null, empty or blank picture link all fall back to the default person drawable, and
        // drop a load still running for the card's last notice.
        if (data.senderProfilePic != null && data.senderProfilePic.isNotEmpty()) {

            if (data.senderProfilePic.isNotBlank()) {
                //show image
                Glide.with(holderGroup.imageViewPerson).load(data.senderProfilePic).into(holderGroup.imageViewPerson)
            } else {
                //show default image
                Glide.with(holderGroup.imageViewPerson).clear(holderGroup.imageViewPerson)
                holderGroup.imageViewPerson.setImageResource(R.drawable.person);
            }

        } else {
            //show default image
            Glide.with(holderGroup.imageViewPerson).clear(holderGroup.imageViewPerson)
            holderGroup.imageViewPerson.setImageResource(R.drawable.person);
        }

        val imageviewArrow = holderGroup.imageviewArrow

        // Visibility and the arrow drawable are reset on every bind because holders are recycled.
        // Otherwise an expanded layout would carry over to another notice.
        if (data.isExpanded) {
            //show desc view
            holderGroup.linearLayoutDesc.visibility = View.VISIBLE
            holderGroup.imageviewArrow?.setBackgroundResource(R.drawable.arrow_up_24)
        } else {
            //hide desc view
            holderGroup.linearLayoutDesc.visibility = View.GONE
            holderGroup.imageviewArrow?.setBackgroundResource(R.drawable.arrow_down_24)
        }

        // A tap on the arrow toggles the row the same way, but it does not hide the keyboard or
        // call the mark-view listener.
        if (imageviewArrow != null) {
            imageviewArrow.setOnClickListener {
                expandOrCollapseParentItem(imageviewArrow, data, position)
            }
        }


        if (data.imageAttachmentLink == null) {
            holderGroup.imageviewNotice.visibility = View.GONE
        } else {
            //show
            holderGroup.imageviewNotice.visibility = View.VISIBLE
            Glide.with(holderGroup.imageviewNotice).load(data.imageAttachmentLink).into(holderGroup.imageviewNotice)

            holderGroup.imageviewNotice.setOnClickListener {
                // The list is read at click time, so after setDataList the listener receives
                // whatever notice now sits at that index.
                listenerClickImageView(list[position], position)
            }
        }

        holderGroup.txtView?.text = data.messageViewsCount.toString()


        // A missing PDF leaves the action visible but disabled and tinted x_blue_light. A present
        // PDF makes it enabled and white.
        if (data.pdfAttachmentLink == null) {
            holderGroup.txtViewPdf?.isEnabled = false
            holderGroup.txtViewPdf?.setTextColor(ContextCompat.getColor(holderGroup.txtViewPdf!!.context, R.color.x_blue_light));
        } else {

            holderGroup.txtViewPdf?.isEnabled = true
            holderGroup.txtViewPdf?.setTextColor(ContextCompat.getColor(holderGroup.txtViewPdf!!.context, R.color.white));

            holderGroup.txtViewPdf?.setOnClickListener {
                listenerViewPdf(list[position], position)
            }
        }

        // The link action follows the same enabled and colour rules as the PDF action.
        if (data.link == null) {
            holderGroup.txtOpenLink?.isEnabled = false
            holderGroup.txtOpenLink?.setTextColor(ContextCompat.getColor(holderGroup.txtOpenLink!!.context, R.color.x_blue_light));
        } else {

            holderGroup.txtOpenLink?.isEnabled = true
            holderGroup.txtOpenLink?.setTextColor(ContextCompat.getColor(holderGroup.txtOpenLink!!.context, R.color.white));

            holderGroup.txtOpenLink?.setOnClickListener {
                listenerOpenLink(list[position], position)
            }
        }


        holderGroup.txtDate?.text = Util().showDatetimeInAmPm(data.timestamp)



        // Example: with isFocusItem true and isViewStatus false, the card gets a 1-unit stroke and
        // an x_blue_light3 background. Every other combination gets no stroke and white, and each
        // branch sets both values so recycled cards are fully reset.
        if (isFocusItem) {
            if (data.isViewStatus) {
                holderGroup.cardview?.setStrokeWidth(0)
                val color = ContextCompat.getColor(context, R.color.white)
                holderGroup.cardview?.setCardBackgroundColor(color)
            } else {
                holderGroup.cardview?.setStrokeWidth(1)
                val color = ContextCompat.getColor(context, R.color.x_blue_light3)
                holderGroup.cardview?.setCardBackgroundColor(color)
            }
        } else {
            holderGroup.cardview?.setStrokeWidth(0)
            val color = ContextCompat.getColor(context, R.color.white)
            holderGroup.cardview?.setCardBackgroundColor(color)
        }


    }


    /**
     * Views are looked up once per inflation. imageViewPerson and imageviewNotice are asserted
     * with !!, so a layout without them fails at creation, while the other views are nullable and
     * accessed with ?.
     */
    class GroupViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val parentTV = row.findViewById<TextView>(R.id.txt_name)
        val imageViewPerson = row.findViewById<ImageView>(R.id.imageView_person)!!
        val linearLayoutDesc = row.findViewById<LinearLayout>(R.id.linearLayout_desc)
        val desc = row.findViewById<TextView>(R.id.txt_desc2)
        val imageviewArrow = row.findViewById<ImageView>(R.id.imageview_arrow)
        val imageviewNotice = row.findViewById<ImageView>(R.id.imageview_notice)!!
        val txtViewPdf = row.findViewById<TextView>(R.id.txt_view_pdf)
        val txtView = row.findViewById<TextView>(R.id.txt_view)
        val txtOpenLink = row.findViewById<TextView>(R.id.txt_open_link)
        val txtDate = row.findViewById<TextView>(R.id.txt_date)
        val txtSender = row.findViewById<TextView>(R.id.txt_sender)
        val cardview = row.findViewById<MaterialCardView>(R.id.cardview)
    }

    /**
     * Example: with row 2 expanded, tapping row 5 sets row 5 expanded, finds row 2, collapses it
     * and rebinds both. Tapping row 5 again only collapses row 5.
     */
    private fun expandOrCollapseParentItem(view: View, data: Notice, position: Int) {

        if (data.isExpanded) {
            collapseParentRow(view, position)
        } else {
            expandParentRow(view, position)
            collapseParentRow(view, findPreviousExpandedPosition(position))
        }

    }

    // Index of the first expanded item other than the current one, or -1
    private fun findPreviousExpandedPosition(currentPosition: Int): Int {
        for ((index, x) in list.withIndex()) {
            if (x.isExpanded && currentPosition != index) {
                return index
            }
        }
        return -1
    }

    private fun expandParentRow(view: View, position: Int) {
        list[position].isExpanded = true
        notifyItemChanged(position)
    }

    private fun collapseParentRow(view: View, position: Int) {
        // The guard keeps the -1 result of findPreviousExpandedPosition from indexing the list
        // when no other row is expanded.
        if (position != -1) {
            list[position].isExpanded = false
        }
        notifyItemChanged(position)
    }

    /**
     * The ID is just the position, so it changes whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The view type comes from Notice.type, but onCreateViewHolder inflates the same layout for
     * every type.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    /**
     * The view rotates over 200 ms, to 180 degrees when expanded and back to 0 otherwise, and the
     * function returns the flag it was given.
     */
    private fun toggleArrow(view: View, isExpanded: Boolean): Boolean {
        return if (isExpanded) {
            view.animate().setDuration(200).rotation(180F)
            true
        } else {
            view.animate().setDuration(200).rotation(0F)
            false
        }
    }


    fun hideKeyboard() {
        // The context is cast to Activity, so the parent's context must be an Activity. If no view
        // holds focus, nothing is hidden.
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = (context as Activity).currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
