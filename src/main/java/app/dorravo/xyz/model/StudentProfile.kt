/*
 * Maps a student profile record from JSON through Gson, matching each key exactly by its
 * SerializedName, including the slash in Class/Sec and the capitalised names. Every field is
 * nullable and defaults to null, so a missing key leaves null rather than failing.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * RollNo is the only numeric field, read as Int; every other value, dates and phone numbers
 * included, stays a raw string with no parsing or checks.
 */
data class StudentProfile(
    @SerializedName("UserId"          ) var userId          : String? = null,
    @SerializedName("AccountId"       ) var accountId       : String? = null,
    @SerializedName("Session"         ) var session         : String? = null,
    @SerializedName("Name"            ) var name            : String? = null,
    @SerializedName("RollNo"          ) var rollNo          : Int?    = null,
    @SerializedName("Email"           ) var email           : String? = null,
    @SerializedName("Class/Sec"       ) var classSec        : String? = null,
    @SerializedName("DOB"             ) var dOB             : String? = null,
    @SerializedName("BloodGroup"      ) var bloodGroup      : String? = null,
    @SerializedName("FathersName"     ) var fathersName     : String? = null,
    @SerializedName("MobileNumber"    ) var mobileNumber    : String? = null,
    @SerializedName("WhatsAppNumber"  ) var whatsAppNumber  : String? = null,
    @SerializedName("Address"         ) var address         : String? = null,
    @SerializedName("ProfilePicture"  ) var profilePicture  : String? = null,
    @SerializedName("ClassTeacher"    ) var classTeacher    : String? = null,
    @SerializedName("Subject"         ) var subject         : String? = null
)
