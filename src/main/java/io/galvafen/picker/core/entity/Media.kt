/*
 * Wraps a picked item's content Uri so it can cross a Parcel. writeToParcel writes only the Uri,
 * and CREATOR reads it back in the same order to rebuild the Media.
 */
package io.galvafen.picker.core.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One picked picture or video, as MediaPicker puts it under "extra_result_selection".
 */
class Media(val contentUri: Uri) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(contentUri, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Media> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel): Media {
            // A parcel that holds no Uri fails here with IllegalArgumentException rather than
            // producing a Media.
            return Media(requireNotNull(source.readParcelable(Uri::class.java.classLoader)))
        }

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
