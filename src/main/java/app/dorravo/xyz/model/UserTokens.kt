package app.dorravo.xyz.model

/**
 * Has no default, so every caller must pass a token list explicitly.
 */
data class UserTokens (
    val tokens: ArrayList<UserToken>
)
