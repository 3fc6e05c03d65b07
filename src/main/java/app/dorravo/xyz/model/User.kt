/*
 * Holds one user record parsed by Gson, with each property bound to a JSON key through
 * @SerializedName, so renaming a Kotlin property leaves the wire format unchanged. Every property
 * is a mutable nullable var with a default. The properties cover contact details, payment links,
 * student details, and nested school, dashboard, MQTT, class-teacher and stats objects. Keys
 * missing from the JSON keep those defaults.
 */
package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * Gson can use it to build the object, so the nested defaults such as SchoolInfo() survive when
 * their key is absent. The JSON key class maps to className because class is a reserved word in
 * Kotlin.
 */
data class User(
    @SerializedName("message") var message: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("role") var role: String? = null,
    @SerializedName("accountId") var accountId: String? = null,
    @SerializedName("session") var session: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("whatsappNumber") var whatsappNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("profilePicture") var profilePicture: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("bloodGroup") var bloodGroup: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("district") var district: String? = null,
    @SerializedName("dueAmount") var dueAmount: Int? = null,
    @SerializedName("onepayUrlV1") var onepayUrlV1: String? = null,
    @SerializedName("onepayUrlV2") var onepayUrlV2: String? = null,
    @SerializedName("schoolInfo") var schoolInfo: SchoolInfo? = SchoolInfo(),
    @SerializedName("dashboard") var dashboard: Dashboard? = Dashboard(),
    @SerializedName("mqtt") var mqtt: Mqtt? = null,
    @SerializedName("class") var className: String? = null,
    @SerializedName("rollNumber") var rollNumber: Int? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("fathersName") var fathersName: String? = null,
    @SerializedName("mothersName") var mothersName: String? = null,
    @SerializedName("busTrackingNo") var busTrackingNo: String? = null,
    @SerializedName("classTeacher") var classTeacher: ClassTeacher? = ClassTeacher(),
    @SerializedName("stats") var stats: Stats? = Stats(),
    @SerializedName("reportcard_page_url") var reportCardPageUrl: String? = null,
    @SerializedName("lateFeePaymentDate") var lateFeePaymentDate: String? = null,
    @SerializedName("lateFeePaymentMonth") var lateFeePaymentMonth: String? = null,
    @SerializedName("notificationMethod") var notificationMethod: String? = null,
    @SerializedName("galleryUrl") var galleryUrl: String? = null
)
