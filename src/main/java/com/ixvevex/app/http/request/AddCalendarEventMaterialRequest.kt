/*
 * Carries one material entry for a calendar event (dosage, material id and material type), sent as
 * JSON under the SerializedName keys. It is Parcelable, writing one string and then two ints.
 * AddCalendarEventRequest parses these entries inline from its own parcel, so this layout is part
 * of that class's layout as well.
 */
package com.ixvevex.app.http.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddCalendarEventMaterialRequest(
    // 用量
    @SerializedName("dosage")
    val dosage: String,
    // 物料id
    @SerializedName("materialId")
    val materialId: Int,
    // 物料类型
    @SerializedName("materialType")
    val materialType: Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(dosage)
            writeInt(materialId)
            writeInt(materialType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCalendarEventMaterialRequest> {
        override fun createFromParcel(parcel: Parcel): AddCalendarEventMaterialRequest {
            return AddCalendarEventMaterialRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddCalendarEventMaterialRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * dosage is non-null, so writeToParcel never writes a null string here, and the !! holds for
     * parcels this class produced.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
    )
}
