package io.image.enums

/**
 * Kind of source an image request loads from.
 */
enum class ImageResourceType {
    URL, URI, BITMAP, DRAWABLE, DRAWABLE_RES, FILE, FILE_PATH, NO_SET_DATA
}
