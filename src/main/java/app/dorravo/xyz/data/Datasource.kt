/*
 * Builds fixed lists of model objects entirely in code, with no network or storage access. Each
 * method stands alone and calls arrayListOf, which makes a new ArrayList on every call. A caller
 * that adds, removes or reorders items changes only its own copy, and the next call starts again
 * from the same contents. No state is kept between calls, so the methods can run in any order. The
 * home groups use HomeData with drawables from R, so each drawable named here must exist for the
 * build to compile.
 */
package app.dorravo.xyz.data

import app.dorravo.xyz.R
import app.dorravo.xyz.model.AddMarksData
import app.dorravo.xyz.model.AttendanceData
import app.dorravo.xyz.model.HomeData
import app.dorravo.xyz.model.HomeWorkData
import app.dorravo.xyz.model.ReportCardHistory

/**
 * Has no fields or constructor parameters, so every instance gives the same results.
 */
class Datasource {
    /**
     * Three HomeData entries. Only the second one has different second-argument wording. The
     * trailing 0 is the same here and in every other HomeData list of this class.
     */
    fun createAcademicsList() = arrayListOf(
        HomeData("Notice", "No new updates", R.drawable.notice, 0),
        HomeData("Homework", "3 Unread homework", R.drawable.homework, 0),
        HomeData("Attendance", "No new updates", R.drawable.attendance, 0),
    )

    /**
     * All three entries share the same second argument, so they differ only in the first argument
     * and the drawable.
     */
    fun createExamList() = arrayListOf(
        HomeData("Reportcard", "Available", R.drawable.reportcard, 0),
        HomeData("Syllabus", "Available", R.drawable.syllabus, 0),
        HomeData("Time-Table", "Available", R.drawable.timetable, 0),
    )

    /**
     * Follows the same pattern as createExamList: three entries, each with the same second
     * argument.
     */
    fun createMediaList() = arrayListOf(
        HomeData("Gallery", "Available", R.drawable.gallery, 0),
        HomeData("YouTube", "Available", R.drawable.youtube, 0),
        HomeData("Socials", "Available", R.drawable.social, 0)
    )

    /**
     * Has four entries, while each other HomeData list here has three.
     */
    fun createMoreList() = arrayListOf(
        HomeData("Certificates", "Available", R.drawable.certificate, 0),
        HomeData("Routine", "Available", R.drawable.routine, 0),
        HomeData("Calendar", "Available", R.drawable.calendar, 0),
        HomeData("Website", "Available", R.drawable.website, 0)
    )

    /**
     * Six entries with repeated names: one name appears three times with identical arguments, and
     * another appears twice with different status text. The status strings differ in case
     * ("present" and "Absent"), so a case-sensitive comparison treats them as different values.
     * The boolean argument is true exactly for the three identical entries.
     */
    fun createGetAttendanceList() = arrayListOf<AttendanceData>(
        AttendanceData("1", "Meera Lal", "present", 123, 456, 78, false, 0),
        AttendanceData("1", "Tarun Bose", "present", 123, 456, 78, false, 0),
        AttendanceData("1", "Nikhil Rao", "present", 23, 56, 98, true, 0),
        AttendanceData("1", "Tarun Bose", "Absent", 123, 456, 78, false, 0),
        AttendanceData("1", "Nikhil Rao", "present", 23, 56, 98, true, 0),
        AttendanceData("1", "Nikhil Rao", "present", 23, 56, 98, true, 0),
    )

    /**
     * The three entries are identical except for the last string. That string is slash-separated,
     * while createGetHomeWorkDataList uses hyphen-separated strings in the same position, so code
     * that parses both needs two patterns.
     */
    fun createReportCardHistoryList() = arrayListOf(
        ReportCardHistory(1, "v_FIRST_TERM_EXAM_RC.PDF", "fileurl", "22/02/2023"),
        ReportCardHistory(1, "v_FIRST_TERM_EXAM_RC.PDF", "fileurl", "23/02/2023"),
        ReportCardHistory(1, "v_FIRST_TERM_EXAM_RC.PDF", "fileurl", "24/02/2023")
    )

    /**
     * Five AddMarksData entries that can be told apart only by the second argument. Every other
     * argument, including the trailing 0, is the same in each.
     */
    fun createGetFirstTermList() = arrayListOf(
        AddMarksData(
            "1",
            "Meera Lal",
            "present",
            123,
            456,
            78,
            false,
            55,
            "3",
            0
        ),
        AddMarksData(
            "1",
            "Meera2 Lal",
            "present",
            123,
            456,
            78,
            false,
            55,
            "3",
            0
        ),
        AddMarksData(
            "1",
            "Meera3 Lal",
            "present",
            123,
            456,
            78,
            false,
            55,
            "3",
            0
        ),
        AddMarksData(
            "1",
            "Meera4 Lal",
            "present",
            123,
            456,
            78,
            false,
            55,
            "3",
            0
        ),
        AddMarksData(
            "1",
            "Meera5 Lal",
            "present",
            123,
            456,
            78,
            false,
            55,
            "3",
            0
        ),
    )

    /**
     * Six HomeWorkData entries that differ only in the second argument, plus a longer sixth
     * argument in the first entry. The last argument is null in every entry, so consumers of this
     * list must handle that value being absent.
     */
    fun createGetHomeWorkDataList() = arrayListOf(
        HomeWorkData(
            "1",
            "Meera Lal",
            "V-1",
            "1024",
            "ENGLISH",
            "This is desc for home work. This is desc for home work. This is desc for home work",
            11,
            42,
            "20-10-2023",
            null
        ),
        HomeWorkData(
            "1",
            "Meera Lal2",
            "V-1",
            "1024",
            "ENGLISH",
            "This is desc for home work",
            11,
            42,
            "20-10-2023",
            null
        ),
        HomeWorkData(
            "1",
            "Meera Lal3",
            "V-1",
            "1024",
            "ENGLISH",
            "This is desc for home work",
            11,
            42,
            "20-10-2023",
            null
        ),
        HomeWorkData(
            "1",
            "Meera Lal4",
            "V-1",
            "1024",
            "ENGLISH",
            "This is desc for home work",
            11,
            42,
            "20-10-2023",
            null
        ),
        HomeWorkData(
            "1",
            "Meera Lal5",
            "V-1",
            "1024",
            "ENGLISH",
            "This is desc for home work",
            11,
            42,
            "20-10-2023",
            null
        ),
        HomeWorkData(
            "1",
            "Meera Lal6",
            "V-1",
            "1024",
            "ENGLISH",
            "This is desc for home work",
            11,
            42,
            "20-10-2023",
            null
        ),
    )
}
