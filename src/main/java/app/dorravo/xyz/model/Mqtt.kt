/*
 * Config plus topic names, defaulting to a new Config and empty list.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class Mqtt (
    @SerializedName("config")
    var config: Config? = Config(),

    @SerializedName("topics")
    var topics: ArrayList<String> = ArrayList()
)
