/*
 * Shows absentee attendance records as rows that give the name, roll number, user ID and status,
 * with a present or absent icon that calls the listener when tapped. onCreateViewHolder stores the
 * parent's context in the shared context field before any bind. onBindViewHolder hands that
 * context and the listener to bindItem, which uses the context for the gray absent tint.
 * setDataList refills the adapter's own list and redraws every row.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.AttendanceAbsenteeLayoutBinding
import app.dorravo.xyz.model.AttendanceDataResponse

class AttendanceAbsenteeAdapter(
    private var attendanceDataList: ArrayList<AttendanceDataResponse.Absentees>,
    private val listener: (
        AttendanceDataResponse.Absentees,
        Int,
    ) -> Unit,
) :
    RecyclerView.Adapter<AttendanceAbsenteeAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, so it is ready by the time onBindViewHolder reads it. Reading it
     * before any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    class ViewHolder(
        var attendanceItemsBinding: AttendanceAbsenteeLayoutBinding,
    ) : RecyclerView.ViewHolder(attendanceItemsBinding.root) {
        fun bindItem(
            attendanceData: AttendanceDataResponse.Absentees,
            context: Context,
            listener: (
                AttendanceDataResponse.Absentees,
                Int,
            ) -> Unit,
        ) {
            attendanceItemsBinding.attendanceLayout.txtName.text = attendanceData.name
            // String templates print a null as "null", so a missing roll number shows "Roll null".
            attendanceItemsBinding.attendanceLayout.txtRollNo.text =
                "Roll ${attendanceData.rollNumber}"
            // Shows user ID and status in brackets. For example, userId 17 with a null status
            // gives "[17] [null]".
            attendanceItemsBinding.attendanceLayout.txtAdminNo.text =
                "[${attendanceData.userId}] [${attendanceData.status}]"
            // Only the exact lowercase "present" picks the green icon. A null status, or any other
            // text such as "Present", shows the gray absent icon.
            if (attendanceData.status != null && attendanceData.status == "present") {
                attendanceItemsBinding.imageviewAction.setImageResource(R.drawable.present)
                // Fully opaque green filter over the present drawable.
                attendanceItemsBinding.imageviewAction.setColorFilter(
                    Color.argb(
                        255,
                        0,
                        156,
                        38,
                    ),
                )
            } else {
                attendanceItemsBinding.imageviewAction.setImageResource(R.drawable.absent)
                ImageViewCompat.setImageTintList(
                    attendanceItemsBinding.imageviewAction,
                    ColorStateList.valueOf(context.resources.getColor(R.color.x_gray)),
                )
                // A recycled row may hold the present branch's green filter, which would hide
                // the tint.
                attendanceItemsBinding.imageviewAction.clearColorFilter()
            }

            // Here position is the holder's own property, read when the tap happens, not a value
            // passed to bindItem.
            attendanceItemsBinding.imageviewAction.setOnClickListener {
                listener(attendanceData, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AttendanceAbsenteeAdapter.ViewHolder {
        context = parent.context

        val binding =
            AttendanceAbsenteeLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ViewHolder(
            binding,
        )
    }

    override fun onBindViewHolder(
        holder: AttendanceAbsenteeAdapter.ViewHolder,
        position: Int,
    ) {
        val attendanceData = attendanceDataList[position]
        // Passes the context shared by all holders and the adapter's listener, so each bind gets
        // the same pair.
        holder.bindItem(attendanceData, context, listener)
    }

    /**
     * Counts the live list, which setDataList refills in place.
     */
    override fun getItemCount(): Int = attendanceDataList.size

    fun setDataList(data: List<AttendanceDataResponse.Absentees>) {
        // Fills the existing list in place instead of swapping in the argument, so the list given
        // to the constructor changes too. The argument is copied first, as it may be that list.
        val items = data.toList()
        attendanceDataList.clear()
        attendanceDataList.addAll(items)
        notifyDataSetChanged()
    }
}
