/*
 * Describes the JSON payloads of the homework endpoints as Kotlin data classes that Gson fills by
 * matching each @SerializedName key. Because every constructor parameter has a default, Kotlin
 * generates a no-arg constructor, so keys missing from the JSON leave the field at its default.
 * Homework, HomeworkViews and ReceiverProfiles also implement Parcelable, which lets them travel
 * in Android Bundles. Each one's Parcel constructor must read the fields in exactly the order its
 * writeToParcel writes them. Homework writes its nested lists by handing each element to that
 * element's own Parcelable code.
 */
package app.dorravo.xyz.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-level inbox reply. The homeworks field starts as an empty Homeworks, not null, so a reply
 * without a "homeworks" key still gives three empty lists to iterate.
 */
data class HomeworksInboxResponse(


    @SerializedName( "message")
    var message: String? =  null,

    @SerializedName( "homeworks")
    var homeworks: Homeworks? = Homeworks()

)
{
    /**
     * Holds three lists of the same Homework type, split by the server into all, seen and unseen.
     * Each list defaults to empty, so a key missing from the JSON gives an empty list rather than
     * null.
     */
    data class Homeworks(

        @SerializedName( "all")
        var all: ArrayList<Homework> =  ArrayList(),

        @SerializedName( "seen")
        var seen: ArrayList<Homework> =  ArrayList(),

        @SerializedName( "unseen")
        var unseen: ArrayList<Homework> =  ArrayList()

    )

    /**
     * Has the same keys as the first fourteen fields of Homework plus both nested lists. It has no
     * senderProfilePic, view count or isViewStatus, and it is not Parcelable.
     */
    data class Seen(

        @SerializedName( "homeworkId")
        var homeworkId: Int? =  null,

        @SerializedName( "homeworkType")
        var homeworkType: String? =  null,

        @SerializedName( "receivers")
        var receivers: String? =  null,

        @SerializedName( "receiverIds")
        var receiverIds: String? =  null,

        @SerializedName( "ccReceiverIds")
        var ccReceiverIds: String? =  null,

        @SerializedName( "senderId")
        var senderId: String? =  null,

        @SerializedName( "subject")
        var subject: String? =  null,

        @SerializedName( "description")
        var description: String? =  null,

        @SerializedName( "attachmentLinks")
        var attachmentLinks: String? =  null,

        @SerializedName( "youtubeLink")
        var youtubeLink: String? =  null,

        @SerializedName( "accountId")
        var accountId: String? =  null,

        @SerializedName( "session")
        var session: String? =  null,

        @SerializedName( "softDelete")
        var softDelete: Int? =  null,

        @SerializedName( "timestamp")
        var timestamp: String? =  null,

        @SerializedName( "receiverProfiles")
        var receiverProfiles: ArrayList<ReceiverProfiles> =  ArrayList(),

        @SerializedName( "homework_views")
        var homeworkViews: ArrayList<HomeworkViews> =  ArrayList(),



        )

    /**
     * Field for field the same shape as Seen, with the same JSON keys. It is likewise not
     * Parcelable.
     */
    data class Unseen(

        @SerializedName( "homeworkId")
        var homeworkId: Int? =  null,

        @SerializedName( "homeworkType")
        var homeworkType: String? =  null,

        @SerializedName( "receivers")
        var receivers: String? =  null,

        @SerializedName( "receiverIds")
        var receiverIds: String? =  null,

        @SerializedName( "ccReceiverIds")
        var ccReceiverIds: String? =  null,

        @SerializedName( "senderId")
        var senderId: String? =  null,

        @SerializedName( "subject")
        var subject: String? =  null,

        @SerializedName( "description")
        var description: String? =  null,

        @SerializedName( "attachmentLinks")
        var attachmentLinks: String? =  null,

        @SerializedName( "youtubeLink")
        var youtubeLink: String? =  null,

        @SerializedName( "accountId")
        var accountId: String? =  null,

        @SerializedName( "session")
        var session: String? =  null,

        @SerializedName( "softDelete")
        var softDelete: Int? =  null,

        @SerializedName( "timestamp")
        var timestamp: String? =  null,

        @SerializedName( "receiverProfiles")
        var receiverProfiles: ArrayList<ReceiverProfiles> =  ArrayList(),

        @SerializedName( "homework_views")
        var homeworkViews: ArrayList<HomeworkViews> =  ArrayList(),



        )

    data class Homework(

        @SerializedName( "homeworkId")
        var homeworkId: Int? =  null,

        @SerializedName( "homeworkType")
        var homeworkType: String? =  null,

        @SerializedName( "receivers")
        var receivers: String? =  null,

        @SerializedName( "receiverIds")
        var receiverIds: String? =  null,

        @SerializedName( "ccReceiverIds")
        var ccReceiverIds: String? =  null,

        @SerializedName( "senderId")
        var senderId: String? =  null,

        @SerializedName( "subject")
        var subject: String? =  null,

        @SerializedName( "description")
        var description: String? =  null,

        @SerializedName( "attachmentLinks")
        var attachmentLinks: String? =  null,

        @SerializedName( "youtubeLink")
        var youtubeLink: String? =  null,

        @SerializedName( "accountId")
        var accountId: String? =  null,

        @SerializedName( "session")
        var session: String? =  null,

        @SerializedName( "softDelete")
        var softDelete: Int? =  null,

        @SerializedName( "timestamp")
        var timestamp: String? =  null,

        @SerializedName( "senderProfilePic")
        var senderProfilePic: String? =  null,

        @SerializedName( "homework_views_count")
        var homeWorkViewCount: Int? =  0,

        @SerializedName( "receiverProfiles")
        var receiverProfiles: ArrayList<ReceiverProfiles> =  ArrayList(),

        @SerializedName( "homework_views")
        var homeworkViews: ArrayList<HomeworkViews> =  ArrayList(),
        var isViewStatus: Boolean=true

        ): Parcelable{
        // Rebuilds a Homework in the same field order writeToParcel used. The nullable Ints go
        // through readValue plus as? Int, so a written null comes back as null. For example,
        // homeworkId 5 and softDelete null round-trip as 5 and null.
        constructor(parcel: Parcel) : this(
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                ArrayList<ReceiverProfiles>().apply { parcel.readList(this, ReceiverProfiles::class.java.classLoader) },
                ArrayList<HomeworkViews>().apply { parcel.readList(this, HomeworkViews::class.java.classLoader) },
                parcel.readByte() != 0.toByte()) {
        }

        // Writes strings with writeString and nullable Ints with writeValue, which records a type
        // tag so that null is kept. Adding, removing or reordering a line here needs the same
        // change in the Parcel constructor, or every later field is read from the wrong slot.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(homeworkId)
            parcel.writeString(homeworkType)
            parcel.writeString(receivers)
            parcel.writeString(receiverIds)
            parcel.writeString(ccReceiverIds)
            parcel.writeString(senderId)
            parcel.writeString(subject)
            parcel.writeString(description)
            parcel.writeString(attachmentLinks)
            parcel.writeString(youtubeLink)
            parcel.writeString(accountId)
            parcel.writeString(session)
            parcel.writeValue(softDelete)
            parcel.writeString(timestamp)
            parcel.writeString(senderProfilePic)
            parcel.writeValue(homeWorkViewCount)
            // writeList writes each ReceiverProfiles and HomeworkViews element as a Parcelable
            // value, through its own writeToParcel. The constructor reads them back into fresh
            // ArrayLists using each class's classLoader.
            parcel.writeList(receiverProfiles)
            parcel.writeList(homeworkViews)
            // Parcel has no plain boolean write here, so the flag goes out as a byte: true becomes
            // 1 and false 0. The constructor turns any nonzero byte back into true.
            parcel.writeByte(if (isViewStatus) 1 else 0)
        }

        // Returns 0 because none of the fields is a file descriptor.
        override fun describeContents(): Int {
            return 0
        }

        // A companion object named CREATOR becomes the static CREATOR field that Android looks up
        // to unparcel this class. It simply delegates to the Parcel constructor.
        companion object CREATOR : Parcelable.Creator<Homework> {
            override fun createFromParcel(parcel: Parcel): Homework {
                return Homework(parcel)
            }

            /**
             * Supplies a typed array of the requested size filled with nulls, for when a Parcel
             * holds an array of these objects.
             */
            override fun newArray(size: Int): Array<Homework?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The sent-homework reply carries a flat list instead of the seen/unseen split. The list
     * defaults to empty when "homeworks" is absent.
     */
    data class HomeworksSentResponse(

        @SerializedName( "message")
        var message: String? =  null,

        @SerializedName( "homeworks")
        var homeworks: ArrayList<Homework> =  ArrayList()

        )

    /**
     * The single-homework reply. It defaults to an empty Homework, so the field is non-null when
     * the key is missing.
     */
    data class HomeWorkDetailsResponse(

        @SerializedName( "message")
        var message: String? =  null,

        @SerializedName( "homework")
        var homework: Homework? =  Homework()

        )


    /**
     * One view record of a homework by a viewer. Both Int ids and softDelete are parcelled with
     * writeValue/readValue so that null survives the round trip.
     */
    data class HomeworkViews(

        @SerializedName( "homeworkViewId")
        var homeworkViewId: Int? =  null,

        @SerializedName( "homeworkId")
        var homeworkId: Int? =  null,

        @SerializedName( "viewerId")
        var viewerId: String? =  null,

        @SerializedName( "accountId")
        var accountId: String? =  null,

        @SerializedName( "session")
        var session: String? =  null,

        @SerializedName( "softDelete")
        var softDelete: Int? =  null,

        @SerializedName( "timestamp")
        var timestamp: String? =  null

    ): Parcelable{
        /**
         * Reads the seven fields in the order writeToParcel writes them: two nullable Ints, three
         * strings, a nullable Int, then the timestamp string.
         */
        constructor(parcel: Parcel) : this(
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString()) {
        }

        /**
         * Order here must match the Parcel constructor slot for slot.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(homeworkViewId)
            dest.writeValue(homeworkId)
            dest.writeString(viewerId)
            dest.writeString(accountId)
            dest.writeString(session)
            dest.writeValue(softDelete)
            dest.writeString(timestamp)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Static CREATOR used by readList in Homework's Parcel constructor, and by any other
         * unparcelling of this class.
         */
        companion object CREATOR : Parcelable.Creator<HomeworkViews> {
            override fun createFromParcel(parcel: Parcel): HomeworkViews {
                return HomeworkViews(parcel)
            }

            override fun newArray(size: Int): Array<HomeworkViews?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * One receiver of a homework. The JSON key "class" is a Kotlin keyword, so it maps onto
     * className. In this class homeworkViewId is a String, parcelled with writeString.
     */
    data class ReceiverProfiles(

        @SerializedName( "userId")
        var userId: String? =  null,

        @SerializedName( "name")
        var name: String? =  null,

        @SerializedName( "profilePic")
        var profilePic: String? =  null,

        @SerializedName( "class")
        var className: String? =  null,

        @SerializedName( "rollNumber")
        var rollNumber: Int? =  null,

        @SerializedName( "homeworkViewId")
        var homeworkViewId: String? =  null,


        @SerializedName( "seenAt")
        var seenAt: String? =  null,

        @SerializedName( "priority")
        var priority: String? =  null

    ): Parcelable{
        /**
         * Reads four strings, then rollNumber as a nullable Int through readValue, then three more
         * strings, mirroring writeToParcel.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * rollNumber is the only non-string field and the only one written with writeValue, so
         * that a null roll number stays null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userId)
            dest.writeString(name)
            dest.writeString(profilePic)
            dest.writeString(className)
            dest.writeValue(rollNumber)
            dest.writeString(homeworkViewId)
            dest.writeString(seenAt)
            dest.writeString(priority)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReceiverProfiles> {
            override fun createFromParcel(parcel: Parcel): ReceiverProfiles {
                return ReceiverProfiles(parcel)
            }

            override fun newArray(size: Int): Array<ReceiverProfiles?> {
                return arrayOfNulls(size)
            }
        }
    }
}
