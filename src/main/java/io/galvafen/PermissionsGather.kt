package io.galvafen

import android.Manifest
import android.os.Build

/**
 * The permission sets the app asks for together.
 */
enum class PermissionsGather(val value: List<String>) {
    /** Reading pictures and videos: the media permissions from Android 13, external storage before. */
    STORAGE(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    ),
    CAMERA(listOf(Manifest.permission.CAMERA)),
    LOCATION(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
    VIDEO_RECORD(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)),
    AUDIO_RECORD(listOf(Manifest.permission.RECORD_AUDIO))
}
