/*
 * One past report card: its id, name, file URL and date.
 */
package app.dorravo.xyz.model

data class ReportCardHistory(val id: Int, val name: String, val fileUrl: String, val date: String)
