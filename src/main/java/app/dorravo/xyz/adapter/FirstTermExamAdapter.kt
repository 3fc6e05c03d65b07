/*
 * Shows one editable marks row per student and writes each edit back into that student's
 * MarksData. isGrade picks the input mode: 0 means a signed decimal number checked against
 * maxMarks, and any other value means a short grade code. A TextWatcher added in bindItem stores
 * the text in marksObtained and editedMarks and reports it through editListener, so the list
 * itself holds the edited state. setMaxMarks changes the limit and rebinds the rows.
 */
package app.dorravo.xyz.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dorravo.xyz.databinding.FirstTermExamLayoutBinding
import app.dorravo.xyz.model.GetMarksResponse

import java.util.ArrayList

class FirstTermExamAdapter(
    private val addMarksDataList: ArrayList<GetMarksResponse.MarksData>,
    private val isGrade: Int,
    private var maxMarks: Int,
    private val editListener: (data: GetMarksResponse.MarksData, marks: String) -> Unit
) :
    RecyclerView.Adapter<FirstTermExamAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView calls before binding a holder, so
     * onBindViewHolder can pass it on.
     */
    lateinit var context: Context

    class ViewHolder(var marksItemsBinding: FirstTermExamLayoutBinding) :
        RecyclerView.ViewHolder(marksItemsBinding.root) {
        fun bindItem(
            marksData: GetMarksResponse.MarksData,
            context: Context,
            editListener: (data: GetMarksResponse.MarksData, marks: String) -> Unit,
            isGrade: Int,
            maxMarks: Int
        ) {
            marksItemsBinding.attendanceLayout.txtName.text =
                """${marksData.studentsName} (${marksData.marksObtained})"""
            marksItemsBinding.attendanceLayout.txtRollNo.text =
                "Roll " + marksData.rollNumber
            marksItemsBinding.attendanceLayout.txtAdminNo.text =
                "Admin " + marksData.admissionNo
            // The stored marks are written before this bind adds its filter and watcher, so the
            // stored value is neither filtered nor reported again.
            if (marksData.marksObtained != null) {
                marksItemsBinding.edittextMarks.setText(marksData.marksObtained)
            }

            // Builds the text as it would look after the edit, then rejects the whole edit by
            // returning an empty string or keeps it by returning null. It accepts empty text, -1,
            // or one capital letter or dash, optionally followed by one digit or a plus, such as
            // A+, B2 or -. It refuses AB and a lowercase a.
            val filterGrade = InputFilter { source, start, end, dest, dstart, dend ->
                val input = dest.substring(0, dstart) +
                        source.substring(start, end) +
                        dest.substring(dend)

                val validPattern = "^(?:[A-Z-][0-9+]?)?\$|^-1\$|^\$".toRegex()

                if (!input.matches(validPattern)) {
                    ""
                } else {
                    null
                }
            }

            // Uses the same whole-text check for numbers: an optional minus, digits, at most one
            // point and more digits, so 12.5 and -3 pass and 1a fails.
            val filterNumeric = InputFilter { source, start, end, dest, dstart, dend ->
                val input = dest.substring(0, dstart) +
                        source.substring(start, end) +
                        dest.substring(dend)

                val validPattern = "^-?\\d*\\.?\\d*\$".toRegex()

                // Check general pattern first
                if (!input.matches(validPattern)) return@InputFilter ""
                if (input.count { it == '.' } > 1) return@InputFilter ""

                when {
                    input == "-1" -> null
                    // Blocks 05 and -012 but lets 0 and 0.5 through, because the zero must be
                    // followed by a digit to match.
                    input.matches("^-?0\\d+".toRegex()) -> "" // block leading zeroes
                    else -> null
                }
            }

            if (isGrade == 0) {
                // Non-grade → allow only numbers, negatives, and decimals
                marksItemsBinding.edittextMarks.filters = arrayOf(filterNumeric)
                marksItemsBinding.edittextMarks.inputType =
                    InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL or
                            InputType.TYPE_NUMBER_FLAG_SIGNED
            } else {
                marksItemsBinding.edittextMarks.filters = arrayOf(filterGrade)
                marksItemsBinding.edittextMarks.inputType = InputType.TYPE_CLASS_TEXT
            }

            marksItemsBinding.edittextMarks.addTextChangedListener(object :
                TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(edt: Editable?) {
                    val marks = edt.toString()
                    System.out.println("----" + marks + ", isGrade- " + isGrade + " ,maxMarks- " + maxMarks + " ")
                    if (!marks.equals("")) {
                        // Numbers, "-1" and "2.5" included, are checked against maxMarks. Partial
                        // input such as "-" reaches the else branch, as does every grade. There it
                        // is stored without the max check and handed to editListener.
                        if (isGrade==0 && marks.toDoubleOrNull() != null) {
                            // With maxMarks 50, typing 45 stores 45. Typing 60 clears the stored
                            // marks, still passes 60 to editListener and drops focus from the
                            // field.
                            if (marks.toDouble() <= maxMarks) {
                                marksData.marksObtained = marks
                                marksData.editedMarks = marks
                                editListener(marksData, marks)
                            } else {
                                marksData.marksObtained = ""
                                marksData.editedMarks = ""
                                editListener(marksData, marks)
                                marksItemsBinding.edittextMarks.clearFocus()
                            }
                        } else {
                            System.out.println("----=" + marks + ", isGrade- " + isGrade + " ,maxMarks- " + maxMarks + " ")
                            marksData.marksObtained = marks
                            marksData.editedMarks = marks
                            editListener(marksData, marks)
                        }
                    }
                }

            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val marksItemsBinding = FirstTermExamLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(marksItemsBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are kept out of the recycle pool, so a holder and the watcher bindItem added to
        // it are not reused for another student's row.
        holder.setIsRecyclable(false)
        val marksData = addMarksDataList.get(position)
        holder.bindItem(marksData, context, editListener, isGrade, maxMarks)
    }

    override fun getItemCount(): Int {
        return addMarksDataList.size
    }

    /**
     * Each watcher captures the maxMarks passed at bind time, so the new limit reaches rows only
     * through the rebind requested here.
     */
    fun setMaxMarks(maxMark: Int) {
        maxMarks = maxMark
        notifyDataSetChanged()
    }
}
