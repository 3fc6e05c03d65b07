/*
 * Lists syllabus entries in a RecyclerView. Each row shows the subject name, class and
 * HTML-formatted content of one Syllabus. A tap passes that item and its bind-time position to the
 * listener, and setList swaps in new data and redraws every row.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.SyllabusLayoutBinding
import app.dorravo.xyz.model.Syllabus

class SyllabusAdapter(private var syllabusList: List<Syllabus>, private val listener: (Syllabus, Int)-> Unit) : RecyclerView.Adapter<SyllabusAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SyllabusLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(syllabusList[position])

        holder.itemView.setOnClickListener {
            listener(syllabusList[position], position)
        }

    }

    override fun getItemCount(): Int {
        return syllabusList.size
    }

    fun setList(dataList: List<Syllabus>)
    {
        // The incoming list is copied, so later changes the caller makes to its own list do not
        // reach the adapter until setList is called again.
        syllabusList = dataList.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: SyllabusLayoutBinding) :
        RecyclerView.ViewHolder(itemsBinding.root) {
        fun bindItem(data: Syllabus) {
            itemsBinding.txtSubject.text = data.subject?.subNameOverride ?: data.subject?.subjectName
            itemsBinding.txtClass.text = data.className
            // Content is parsed as HTML in legacy mode. Null content leaves the text view empty.
            itemsBinding.txtDesc.text = data.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
        }
    }


}
