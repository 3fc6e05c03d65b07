/*
 * Shows report-card history entries, one row each with the entry's name and date. A tap on the
 * row's action icon is passed to the caller together with that entry and its position. The list is
 * fixed at construction, and this adapter has no method to replace it.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.ReportCardHistoryLayoutBinding
import app.dorravo.xyz.model.ReportCardHistory

class ReportCardHistoryAdapter(
    private var historyList: List<ReportCardHistory>,
    private val listener: (ReportCardHistory, Int) -> Unit
) : RecyclerView.Adapter<ReportCardHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ReportCardHistoryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemsBinding.txtReportName.text = historyList[position].name
        holder.itemsBinding.txtUpdatedDate.text = historyList[position].date
        // The listener is set again on every bind, so a recycled row reports the entry it shows
        // now, not the one it showed before.
        holder.itemsBinding.imageviewAction.setOnClickListener { listener(historyList[position], position) }
    }

    override fun getItemCount() = historyList.size

    class ViewHolder(var itemsBinding: ReportCardHistoryLayoutBinding) : RecyclerView.ViewHolder(itemsBinding.root)
}
