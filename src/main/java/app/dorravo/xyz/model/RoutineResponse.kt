/*
 * Gson reply with a message and the periods listed under "routineData".
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class RoutineResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("routineData") var routineData: List<RoutineData> = arrayListOf()
)
