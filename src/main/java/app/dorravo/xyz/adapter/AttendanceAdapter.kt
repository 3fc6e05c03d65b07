/*
 * Binds student attendance records to rows that show a profile picture loaded with Glide, name,
 * roll number, user ID, status and a present or absent icon. onCreateViewHolder sets the shared
 * context field, which onBindViewHolder then uses for Glide and for the gray tint. The icon
 * follows isPresent, while the bracketed text shows status, so the two come from different fields.
 * Tapping the icon calls the listener with the record and the position it was bound at.
 * setDataList keeps the given list itself and redraws all rows.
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
import app.dorravo.xyz.databinding.AttendanceActionLayoutBinding
import app.dorravo.xyz.model.AttendanceDataResponse
import com.bumptech.glide.Glide

class AttendanceAdapter(
    private var attendanceDataList: List<AttendanceDataResponse.StudentAttendance>,
    private val listener: (AttendanceDataResponse.StudentAttendance, Int) -> Unit,
) : RecyclerView.Adapter<AttendanceAdapter.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, so it is ready before any onBindViewHolder call uses it for
     * Glide requests and resources.
     */
    lateinit var context: Context

    class ViewHolder(
        var attendanceItemsBinding: AttendanceActionLayoutBinding,
    ) : RecyclerView.ViewHolder(attendanceItemsBinding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        context = parent.context
        val binding =
            AttendanceActionLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        return ViewHolder(
            binding,
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val attendanceData = attendanceDataList[position]
        val attendanceItemsBinding = holder.attendanceItemsBinding

        // A null, empty or whitespace-only URL shows the bundled placeholder. This also resets a
        // recycled view that showed another person's picture, and cancels a load still running
        // for it.
        if (!attendanceData.profilePic.isNullOrBlank()) {
            // Loading into a view through Glide replaces any earlier request for that view, so a
            // recycled row ends up with this person's picture.
            Glide
                .with(context)
                .load(attendanceData.profilePic)
                .into(attendanceItemsBinding.attendanceLayout.personInclude.imageViewPerson)
        } else {
            Glide.with(context).clear(attendanceItemsBinding.attendanceLayout.personInclude.imageViewPerson)
            attendanceItemsBinding.attendanceLayout.personInclude.imageViewPerson.setImageResource(R.drawable.person)
        }

        attendanceItemsBinding.attendanceLayout.txtName.text = attendanceData.name
        attendanceItemsBinding.attendanceLayout.txtRollNo.text = "Roll ${attendanceData.rollNumber}"
        // A null userId or status prints as "null", e.g. "[17] [null]".
        attendanceItemsBinding.attendanceLayout.txtAdminNo.text =
            "[${attendanceData.userId}] [${attendanceData.status}]"

        // isPresent is compared with true, so both false and null take the absent branch.
        if (attendanceData.isPresent == true) {
            attendanceItemsBinding.imageviewAction.setImageResource(R.drawable.present)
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
            // This gray-blue filter replaces the green one a recycled row may carry from the
            // present branch.
            attendanceItemsBinding.imageviewAction.setColorFilter(
                Color.argb(
                    255,
                    155,
                    157,
                    173,
                ),
            )
        }

        // The lambda captures the position given to this bind call. If rows shift without a
        // rebind, the listener still gets that old index.
        attendanceItemsBinding.imageviewAction.setOnClickListener {
            listener(attendanceData, position)
        }
    }

    override fun getItemCount(): Int = attendanceDataList.size

    fun setDataList(data: List<AttendanceDataResponse.StudentAttendance>) {
        // Keeps the caller's list, not a copy, so later edits to it are read on the next bind and
        // by getItemCount.
        attendanceDataList = data
        notifyDataSetChanged()
    }
}
