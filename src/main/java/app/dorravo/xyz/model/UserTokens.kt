/*
 * Holds a mutable list of UserToken values as one object.
 */
package app.dorravo.xyz.model

data class UserTokens (
    val tokens: ArrayList<UserToken>
)
