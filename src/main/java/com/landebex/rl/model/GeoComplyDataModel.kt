/*
 * Holds five user and session strings, with Gson keys that match the property names, and passes
 * them between Android components as a Parcelable. writeToParcel and createFromParcel work by
 * position, so both must keep the same field order; adding or reordering a property means changing
 * both in step.
 */
package com.landebex.rl.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeoComplyDataModel(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("geolocationReason")
    val geolocationReason: String,
    @SerializedName("license")
    val license:String,
    @SerializedName("sessionKey")
    val sessionKey:String,
    @SerializedName("phoneNumber")
    val phoneNumber:String
):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(geolocationReason)
        out.writeString(license)
        out.writeString(sessionKey)
        out.writeString(phoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<GeoComplyDataModel> {
        /**
         * Reads the five strings back in the order they were written. A null string in the parcel
         * makes the !! throw a NullPointerException, because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            GeoComplyDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<GeoComplyDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
