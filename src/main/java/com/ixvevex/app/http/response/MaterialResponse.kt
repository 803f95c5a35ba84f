/*
 * Gson model of a material that can also be passed in a Parcel. writeToParcel and the Parcel
 * constructor must handle id, name, type, typeName and quantity in the same order, or the fields
 * get mixed up.
 */
package com.ixvevex.app.http.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MaterialResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("typeName")
        val typeName: String,
        var quantity: String?
) : Parcelable {
    /**
     * name and typeName are forced non-null, so a parcel holding null for either one throws, while
     * quantity may stay null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(out: Parcel, flag: Int) = out.run {
        writeInt(id)
        writeString(name)
        writeInt(type)
        writeString(typeName)
        writeString(quantity)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaterialResponse> = object : Parcelable.Creator<MaterialResponse> {
            override fun createFromParcel(parcel: Parcel): MaterialResponse {
                return MaterialResponse(parcel)
            }

            override fun newArray(size: Int): Array<MaterialResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
