/*
 * Holds one vehicle's position report as parsed from JSON by Gson, each property bound to the
 * exact key in its SerializedName, with casing such as Lastdate and Busno. The report nests its
 * own BusResponseStatus under ResponseStatus.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Latitude, Longitude and Distance stay strings while Speed and Vstatus are integers, so any
 * numeric use of the former needs a parse first.
 */
data class BusPosition(
    @SerializedName("BoxId") val boxId: String,
    @SerializedName("VehName") val vehName: String,
    @SerializedName("DriverName") val driverName: String,
    @SerializedName("Speed") val speed: Int,
    @SerializedName("Location") val location: String,
    @SerializedName("Lastdate") val lastDate: String,
    @SerializedName("Distance") val distance: String,
    @SerializedName("Latitude") val latitude: String,
    @SerializedName("Longitude") val longitude: String,
    @SerializedName("VehicleStatus") val vehicleStatus: String,
    @SerializedName("ACStatus") val acStatus: String,

    // Optional fields
    @SerializedName("RouteNo") val routeNo: String?,
    @SerializedName("RouteName") val routeName: String?,
    @SerializedName("Busno") val busNo: String?,
    @SerializedName("Vstatus") val vStatus: Int,

    @SerializedName("ResponseStatus") val responseStatus: BusResponseStatus
)
