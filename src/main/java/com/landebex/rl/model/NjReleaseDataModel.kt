/*
 * Carries one release entry parsed by Gson, with the JSON key "version" filling versionCode, and
 * lets it pass between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same order: version int, date, line count, each line, then the importance name.
 */
package com.landebex.rl.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.landebex.rl.misc.NJReleaseManager

data class NjReleaseDataModel(
    @SerializedName("version")
    val versionCode: Int,
    val date: String,
    val description: ArrayList<String>,
    val importance: NJReleaseManager.Importance
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NjReleaseDataModel> {
        // List entries are read as-is, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NjReleaseDataModel {
            return NjReleaseDataModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<String?>(count).apply {
                        repeat(count) { add(parcel.readString()) }
                    }
                } as ArrayList<String>,
                NJReleaseManager.Importance.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NjReleaseDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versionCode)
        parcel.writeString(date)
        parcel.writeInt(description.size)
        for (s in description) {
            parcel.writeString(s)
        }
        parcel.writeString(importance.name)
    }
}
