/*
 * Holds a four-level address of province, city, area and town as nullable strings, and is
 * Parcelable so it can travel between Android components; writeToParcel and the private Parcel
 * constructor must handle the four strings in the same order.
 */
package com.ixvevex.app.entity

import android.os.Parcel
import android.os.Parcelable

data class AddressDataEntity(
    // 省份
    var province: String? = "",
    // 城市
    var city: String? = "",
    // 区域
    var area: String? = "",
    // 镇
    var town: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(province)
            writeString(city)
            writeString(area)
            writeString(town)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddressDataEntity> {
        override fun createFromParcel(parcel: Parcel): AddressDataEntity {
            return AddressDataEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddressDataEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A field written as null is read back as null, not as the empty-string default.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
