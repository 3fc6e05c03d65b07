/*
 * Maps one calendar entry from JSON to mutable, nullable properties whose names match their keys.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can start
 * from all-null values and leave any absent key, such as softDelete, at null.
 */
data class CalendarEvents(
    @SerializedName("eventId") var eventId: Int? = null,
    @SerializedName("eventType") var eventType: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("startDate") var startDate: String? = null,
    @SerializedName("endDate") var endDate: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("updatedBy") var updatedBy: String? = null,
    @SerializedName("updatedTimestamp") var updatedTimestamp: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("accountId") var accountId: String? = null,
    @SerializedName("softDelete") var softDelete: Int? = null,
    @SerializedName("timestamp") var timestamp: String? = null
)
