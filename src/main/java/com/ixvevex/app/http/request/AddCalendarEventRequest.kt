/*
 * Describes a farm calendar event to create: its content, execution time, optional task id, photo
 * list, material flag, shed id, status and optional material entries, with JSON keys set by
 * SerializedName. For Parcel transport, writeToParcel and the private Parcel constructor must stay
 * in matching order. The materials list is written by calling each entry's own writeToParcel, so
 * any change to AddCalendarEventMaterialRequest's layout also shifts every field read after the
 * list here.
 */
package com.ixvevex.app.http.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AddCalendarEventRequest(
    @SerializedName("agriculturalWorkMaterials")
    var materials: List<AddCalendarEventMaterialRequest>? = null,
    // 内容
    @SerializedName("content")
    val content: String,
    // 执行时间
    @SerializedName("executeTime")
    val executeTime: String,
    // 任务id
    @SerializedName("farmTaskId")
    val taskId: String? = null,
    // 照片
    @SerializedName("images")
    var images: List<String>? = null,
    @SerializedName("isMaterial")
    val isMaterial: Boolean,
    // 圈舍id
    @SerializedName("shedId")
    val shedId: Int,
    // 状态
    @SerializedName("status")
    val status: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A leading 0/1 flag tells a null list apart from an empty one; for example, two
            // materials write 1, then 2, then each entry's string and two ints.
            if (materials == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(materials?.size ?: 0)
                materials?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            writeString(content)
            writeString(executeTime)
            writeString(taskId)
            writeStringList(images)
            // The boolean is stored as 1 or 0, and the constructor restores it with a != 0 check.
            writeInt(if (isMaterial) 1 else 0)
            writeInt(shedId)
            writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCalendarEventRequest> {
        override fun createFromParcel(parcel: Parcel): AddCalendarEventRequest {
            return AddCalendarEventRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddCalendarEventRequest?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<AddCalendarEventMaterialRequest>(size).apply {
                repeat(size) {
                    add(
                        AddCalendarEventMaterialRequest.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    )
}
