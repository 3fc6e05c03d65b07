/*
 * Feeds a RecyclerView with one row per ReportCard, showing the exam name and the percentage with
 * a percent sign appended. setList swaps in a whole new list and redraws every row.
 */
package app.dorravo.xyz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.databinding.GraphReportCardLayoutBinding
import app.dorravo.xyz.model.ReportCard

/**
 * Lists the report-card results drawn on the profile's line chart: exam name and percentage.
 */
class ReportCardGraphAdapter(private var reportList: List<ReportCard>) :
    RecyclerView.Adapter<ReportCardGraphAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(GraphReportCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindItem(reportList[position])

    override fun getItemCount() = reportList.size

    /**
     * Copies the given list with toMutableList, so later edits to the caller's ArrayList do not
     * reach the adapter. notifyDataSetChanged then rebinds all rows, since no per-item diff is
     * done.
     */
    fun setList(dataList: ArrayList<ReportCard>) {
        reportList = dataList.toMutableList()
        notifyDataSetChanged()
    }

    class ViewHolder(var itemsBinding: GraphReportCardLayoutBinding) : RecyclerView.ViewHolder(itemsBinding.root) {
        fun bindItem(data: ReportCard) {
            itemsBinding.txtTestName.text = data.examName
            // The percentage is printed through a string template, so a value of 75 shows as
            // "75%".
            itemsBinding.txtMarks.text = "${data.percentage}%"
        }
    }
}
