package app.dorravo.xyz.model

import com.google.gson.annotations.SerializedName

data class SubjectStudent (
    @SerializedName("subjectId") var subjectId : Int?=null,
    @SerializedName("subjectCode") var subjectCode : String?=null,
    @SerializedName("subjectName") var subjectName : String?=null,
    @SerializedName("classGroup") var classGroup : String?=null,
    @SerializedName("isGrade") var isGrade : Int?=null,
    @SerializedName("isOptional") var isOptional : Int?=null,
    @SerializedName("forHomework") var forHomework : Int?=null,
    @SerializedName("forExam") var forExam : Int?=null,
    @SerializedName("subOrder") var subOrder : Int?=null,
    @SerializedName("subNameOverride") var subNameOverride : String?=null,
    @SerializedName("accountId") var accountId : String?=null,
    @SerializedName("softDelete") var softDelete : Int?=null,
    @SerializedName("timestamp") var timestamp : String?=null
)
