/*
 * Wraps one image URL string, fixed once the object is built.
 */
package app.dorravo.xyz.model

data class ImageItem(
    val imageUrl: String
)
