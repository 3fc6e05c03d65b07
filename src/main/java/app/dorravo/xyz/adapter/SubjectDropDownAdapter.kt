/*
 * Supplies subjects to a dropdown list and filters them as text is typed. The Filter narrows the
 * full list to subjects whose names contain the text, and publishResults stores the matches in
 * filteredObjects. getCount, getItem and getView all read from that filtered list. A subject's
 * shown and matched name is subNameOverride when it is set, otherwise subjectName.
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
import app.dorravo.xyz.model.SubjectsResponse.Subjects

class SubjectDropDownAdapter(context: Context, resource: Int, private val objects: List<Subjects>) :
    ArrayAdapter<Subjects>(context, resource, objects), Filterable {

    private var filteredObjects: List<Subjects> = objects

    override fun getCount(): Int =
        filteredObjects.size

    override fun getItem(position: Int): Subjects? =
        filteredObjects.getOrNull(position)


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null constraint leaves results.values null, and publishResults turns that back
                // into the full list. An empty or blank constraint matches every subject that has
                // a name, because contains("") is always true.
                constraint?.let { constraintSequence ->
                    val constraintString = constraintSequence.toString().lowercase().trim()
                    // Typing "  MAT " is trimmed and lowercased to "mat", which matches
                    // "Mathematics". Subjects with neither name are dropped.
                    val filtered = objects.filter {
                        (it.subNameOverride ?: it.subjectName)?.lowercase()?.contains(constraintString) == true
                    }
                    results.values = filtered
                    results.count = filtered.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredObjects = (results?.values as? List<Subjects>) ?: objects
                notifyDataSetChanged()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view =
            convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.text = filteredObjects[position].subNameOverride ?: filteredObjects[position].subjectName
        return view
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
