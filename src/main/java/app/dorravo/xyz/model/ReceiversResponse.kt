package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * The receivers a notice or homework can be sent to: class sections (cs_<section>), class groups
 * (cg_<group>) and single users, each under its userId.
 */
data class ReceiversResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("receivers") var receivers: Receivers? = null
) {
    data class Receivers(@SerializedName("toList") var toList: ArrayList<ToList> = arrayListOf())

    /** isSelected is kept on the device only: the picker's check state. */
    data class ToList(
        @SerializedName("userId") var userId: String = "",
        @SerializedName("name") var name: String? = null,
        var isSelected: Boolean = false
    ) {
        override fun toString(): String = name.toString()
    }
}
