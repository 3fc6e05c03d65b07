package app.dorravo.xyz.model

/**
 * Equality and hashing compare only imageUrl, so equal addresses match.
 */
data class ImageItem(
    val imageUrl: String
)
