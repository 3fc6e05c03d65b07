/*
 * Lists timetable entries in a RecyclerView, with each row showing one Timetable's subject label
 * and date. A tap passes the item and the position it was bound at to the listener. setList
 * replaces the data with a copy and redraws all rows.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.TimetableLayoutBinding
import app.dorravo.xyz.model.Timetable

class TimeTableAdapter(private var timetableList: List<Timetable>, private val listener: (Timetable, Int)-> Unit) :
    RecyclerView.Adapter<TimeTableAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TimetableLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(timetableList[position])

        holder.itemView.setOnClickListener {
            listener(timetableList[position], position)
        }

    }

    override fun getItemCount(): Int {
        return timetableList.size
    }

    fun setList(dataList: List<Timetable>)
    {
        // Because the list is copied, the caller can keep modifying its own list without affecting
        // the rows shown.
        timetableList = dataList.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: TimetableLayoutBinding) :
        RecyclerView.ViewHolder(itemsBinding.root) {
        fun bindItem(data: Timetable) {
            // A sitting of 2 becomes " (2)". With no sitting the suffix is an empty string, so the
            // subject name appears unchanged.
            val sittingSuffix = data.sitting?.let { " (${it})" } ?: ""
            // An override name is shown alone; the sitting suffix is only added to subjectName,
            // e.g. "Maths (2)". Without either name the text is left empty.
            itemsBinding.txtSubject.text = data.subject?.subNameOverride ?: data.subject?.subjectName?.plus(sittingSuffix)
            itemsBinding.txtDate.text = data.date
        }
    }

}
