/*
 * Callbacks for month navigation, each receiving the Calendar now shown.
 */
package app.dorravo.xyz.util.calendar

import java.util.Calendar

interface MonthNavigationListener {
    fun onNextMonthClicked(currentMonth: Calendar)
    fun onPreviousMonthClicked(currentMonth: Calendar)
}
