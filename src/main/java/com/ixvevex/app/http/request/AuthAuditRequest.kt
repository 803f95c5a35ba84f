/*
 * Collects identity verification data for an audit: ID card number, the front and back photo
 * values, real name and a list of identities, named for JSON by SerializedName. It is Parcelable,
 * writing four nullable strings and then a string list, and the private constructor reads them
 * back in exactly that order.
 */
package com.ixvevex.app.http.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthAuditRequest(
    // 身份证号码
    @SerializedName("idCardNumber")
    var idCardNumber: String? = null,
    // 身份证反面
    @SerializedName("idCardPhotoBack")
    var idCardPhotoBack: String? = null,
    // 身份证正面
    @SerializedName("idCardPhotoFront")
    var idCardPhotoFront: String? = null,
    // 真实姓名
    @SerializedName("realName")
    var realName: String? = null,
    // 身份
    @SerializedName("identity")
    var identity: List<String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idCardNumber)
        parcel.writeString(idCardPhotoBack)
        parcel.writeString(idCardPhotoFront)
        parcel.writeString(realName)
        // writeStringList accepts null and createStringArrayList returns null for it, so an unset
        // identity list comes back as null.
        parcel.writeStringList(identity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthAuditRequest> {
        override fun createFromParcel(parcel: Parcel): AuthAuditRequest {
            return AuthAuditRequest(parcel)
        }

        override fun newArray(size: Int): Array<AuthAuditRequest?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )
}
