package app.dorravo.xyz.model

/**
 * No field has a default, so callers must supply all four.
 */
data class HomeData(
    var title: String,
    var subTitle: String,
    var image: Int,
    var notice: Int
)
