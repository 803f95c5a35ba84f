package io.image.enums

/**
 * Shape an image is shown in: as it is, or with rounded corners.
 */
enum class ImageShapeType {
    SQUARE, ROUND
}
