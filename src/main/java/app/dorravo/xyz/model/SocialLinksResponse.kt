/*
 * Holds a Gson-mapped reply with an optional message and a list of social links, starting empty.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SocialLinksResponse(
    @SerializedName("message"      ) var message      : String?              = null,
    @SerializedName("socialLinks"  ) var socialLinks  : ArrayList<SocialLinks> = arrayListOf()
)
