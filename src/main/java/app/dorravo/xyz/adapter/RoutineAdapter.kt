/*
 * Renders a timetable for a RecyclerView, with one row per period. A tap on a row becomes a
 * callback carrying that period's subject and teacher names, and either name may be null. setList
 * replaces the whole list and redraws it.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.RoutineLayoutBinding
import app.dorravo.xyz.model.RoutineData

/**
 * One row per period: the subject, and its start and end time. A tap hands on the subject and
 * its teacher.
 */
class RoutineAdapter(
    private var routineList: List<RoutineData>,
    private val onItemClick: (String?, String?) -> Unit
) : RecyclerView.Adapter<RoutineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RoutineLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = routineList[position]
        holder.itemsBinding.txtSubject.text = data.subjectName
        // Joins the start and end times with a spaced dash, so 09:00 and 09:45 give "09:00 -
        // 09:45".
        holder.itemsBinding.txtTime.text = "${data.startTime} - ${data.endTime}"
        // The click is set on the whole row and captures this row's data. A later bind of the same
        // holder replaces the listener.
        holder.itemView.setOnClickListener { onItemClick(data.subjectName, data.teacherName) }
    }

    override fun getItemCount() = routineList.size

    fun setList(dataList: List<RoutineData>) {
        // Takes a mutable copy, so the caller keeps ownership of the list it passed in.
        routineList = dataList.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: RoutineLayoutBinding) : RecyclerView.ViewHolder(itemsBinding.root)
}
