/*
 * Single-method callback that passes a java.util.Date to its implementer.
 */
package app.dorravo.xyz.interfaceList

import java.util.Date

interface OnDateClickListener {
    fun onDateClicked(date: Date)
}
