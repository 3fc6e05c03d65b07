/*
 * Plain mutable holder pairing two text fields with two integer values.
 */
package app.dorravo.xyz.model

data class HomeData(
    var title: String,
    var subTitle: String,
    var image: Int,
    var notice: Int
)
