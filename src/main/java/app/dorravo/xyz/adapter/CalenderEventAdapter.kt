/*
 * Shows calendar events as rows with a date range, an event type badge and a label. Tapping a row
 * calls the listener with the event and its index. Events of type "Holiday" get a red badge and
 * red text, and all others get a yellow badge with gray text. setList swaps in a copy of the given
 * list and redraws every row.
 */
package app.dorravo.xyz.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.CalendarEventLayoutBinding
import app.dorravo.xyz.model.CalendarEvents
import app.dorravo.xyz.util.Util

class CalenderEventAdapter(
    private var eventList: List<CalendarEvents>,
    private val listener: (
        CalendarEvents,
        Int,
    ) -> Unit,
) : RecyclerView.Adapter<CalenderEventAdapter.ViewHolder>() {
    class ViewHolder(
        var itemsBinding: CalendarEventLayoutBinding,
    ) : RecyclerView.ViewHolder(itemsBinding.root) {
        fun bindItem(
            data: CalendarEvents,
        ) {
            // Builds "start - end" from whichever dates exist. With only a start date it is just
            // that date. With only an end it begins with " - ". With neither the text is empty.
            var strTime = StringBuilder()
            data.startDate?.let {
                strTime.append(Util().formatDate(it))
            }
            data.endDate?.let {
                strTime.append(" - " + Util().formatDate(it))
            }
            itemsBinding.txtTime.text = strTime
            // The match is exact and case-sensitive, so a null type or "holiday" gets the yellow
            // style.
            if (data.eventType == "Holiday") {
                itemsBinding.txtEventType.setBackgroundResource(R.drawable.rounded_corner_red)
                itemsBinding.txtEventType.setTextColor(Color.RED)
            } else {
                itemsBinding.txtEventType.setBackgroundResource(R.drawable.rounded_corner_yellow_bg)
                itemsBinding.txtEventType.setTextColor(Color.GRAY)
            }
            itemsBinding.txtEventType.text = data.eventType
            itemsBinding.txtEventLavel.text = data.label
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding =
            CalendarEventLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val data = eventList[position]
        holder.bindItem(data)
        // The tap reads eventList again by the index from this bind, so it uses whatever list the
        // field holds at tap time.
        holder.itemView.setOnClickListener {
            listener(eventList[position], position)
        }
    }

    override fun getItemCount(): Int = eventList.size

    fun setList(dataList: List<CalendarEvents>) {
        // The copy means later changes to the caller's list do not reach the rows until setList
        // runs again.
        eventList = dataList.toMutableList()
        notifyDataSetChanged()
    }
}
