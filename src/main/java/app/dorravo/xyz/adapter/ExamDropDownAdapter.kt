/*
 * Backs a dropdown of Exams that narrows as text is typed. The Filter keeps exams whose override
 * name, or whose exam name when there is no override, contains the query in any letter case.
 * publishResults then swaps that result into filteredObjects. getCount, getItem and getView all
 * read filteredObjects, so the rows shown follow the last published filter, while objects stays
 * the full source.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import app.dorravo.xyz.model.Exams

class ExamDropDownAdapter(
    context: Context,
    resource: Int,
    private val objects: List<Exams>
) : ArrayAdapter<Exams>(context, resource, objects), Filterable {

    /**
     * Starts as the full list, so every exam shows before any filter runs.
     */
    private var filteredObjects: List<Exams> = objects

    override fun getCount(): Int = filteredObjects.size

    override fun getItem(position: Int): Exams? = filteredObjects.getOrNull(position)

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null constraint leaves values null, and publishResults turns that back into the
            // full list.
            if (constraint != null) {
                val query = constraint.toString().lowercase().trim()
                val filterList = objects.filter {
                    val text = it.examNameOverride ?: it.examName
                    // When both names are null the safe calls yield null, so that exam is dropped
                    // even for an empty query.
                    text?.lowercase()?.contains(query) == true
                }
                results.values = filterList
                results.count = filterList.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            filteredObjects = (results?.values as? List<Exams>) ?: objects
            notifyDataSetChanged()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.text = filteredObjects[position].examNameOverride ?: filteredObjects[position].examName
        return view
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
