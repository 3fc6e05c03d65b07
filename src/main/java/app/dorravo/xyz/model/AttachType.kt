/*
 * Parcelable record of an id, type and url; the Parcel constructor must read the fields in the
 * order that writeToParcel writes them: an Int, then two Strings.
 */
package app.dorravo.xyz.model

import android.os.Parcel
import android.os.Parcelable

data class AttachType(
    var id:Int = 0,
    var type:String,
    var url:String
):Parcelable{
    /**
     * readString returns a nullable String, so an empty string is substituted to fill the non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.url)
    }

    override fun describeContents(): Int {
        return  0
    }
    /**
     * Android rebuilds instances through this CREATOR; newArray returns an array of nulls of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<AttachType> {
        override fun createFromParcel(parcel: Parcel): AttachType {
            return AttachType(parcel)
        }

        override fun newArray(size: Int): Array<AttachType?> {
            return arrayOfNulls(size)
        }
    }


}
