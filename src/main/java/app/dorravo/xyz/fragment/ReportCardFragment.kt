/*
 * Sets up the report-card screen. onAttach casts the host activity to CurrentFragment, and
 * onViewCreated reports this fragment to it. onViewCreated then fills the history list from
 * Datasource and gives the exam and class dropdowns their choices. Tapping a history row only logs
 * it.
 */
package app.dorravo.xyz.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.dorravo.xyz.R
import app.dorravo.xyz.adapter.ReportCardHistoryAdapter
import app.dorravo.xyz.data.Datasource
import app.dorravo.xyz.databinding.FragmentReportCardBinding
import app.dorravo.xyz.interfaceList.CurrentFragment

class ReportCardFragment : Fragment() {
    private var _binding: FragmentReportCardBinding? = null
    /**
     * Non-null from onCreateView to onDestroyView; reading it outside that throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onAttach, which runs before onViewCreated reads it.
     */
    lateinit var currFragt: CurrentFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentReportCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with an exception if the host activity does not implement CurrentFragment.
        currFragt = activity as CurrentFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the host is told again each time this view is rebuilt.
        currFragt.currentFragmentListener(this)

        binding.reportHistoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.reportHistoryRecyclerView.adapter =
            ReportCardHistoryAdapter(Datasource().createReportCardHistoryList()) { reportCardHistory, position ->
                Log.i("ReportCardFragment", "$reportCardHistory")
            }

        val examItems = resources.getStringArray(R.array.programming_languages)
        val examAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, examItems)
        view.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewExam).setAdapter(examAdapter)

        // Reads the same array as the exam dropdown, so both dropdowns offer identical choices.
        val classItems = resources.getStringArray(R.array.programming_languages)
        val classAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_item, classItems)
        view.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextViewClass).setAdapter(classAdapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views can be freed while the fragment itself lives
        // on.
        _binding = null
    }
}
