/*
 * Keeps a JSON list of saved user tokens in SessionManager and tracks which one is active. addUser
 * puts the given token into that list in place of any entry with the same userId, then makes it
 * active by saving its JSON, auth token and user ID. switchProfile makes a token active the same
 * way, but only when its userId is already in the saved list, so a list must have been saved
 * through addUser first. removeUser rewrites the list without the given user and leaves the
 * active-profile values as they were, and activeUser decodes the stored active profile back into a
 * UserToken.
 */
package app.dorravo.xyz.model

import app.dorravo.xyz.util.networkservice.SessionManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class TokenManagement {
    val TAG = "TokenManagement"
    val sessionManager = SessionManager()

    fun addUser(userToken: UserToken) {

        val profiles = sessionManager.fetchProfiles()
        if (!profiles.isNullOrEmpty()) {

            val tokens = GsonBuilder().serializeNulls().create().fromJson(profiles, UserTokens::class.java)

            //Remove if profile is already saved
            for (item in tokens.tokens) {
                // Removing inside the for-each loop is only workable because the loop breaks right
                // after, so iteration never resumes on the changed list; only the first match
                // goes, and addUser keeps userIds unique anyway.
                if (item.userId == userToken.userId) {
                    tokens.tokens.remove(item)
                    break
                }
            }

            // The token is appended, so a user who is added again moves to the end of the list,
            // e.g. [A, B] plus A gives [B, A].
            tokens.tokens.add(userToken)

            //save tokens
            val json = Gson().toJson(tokens)
            sessionManager.saveProfiles(json)

            // The active profile is stored as its own JSON copy, apart from the list, with null
            // fields kept in the output.
            val userActiveJson = GsonBuilder().serializeNulls().create().toJson(userToken, UserToken::class.java)
            sessionManager.saveActiveProfile(userActiveJson)

            sessionManager.saveAuthToken(userToken.token)
            sessionManager.saveActiveUserID(userToken.userId)
        } else {

            // With no list saved yet, a new list holding only this token is started.
            val userTokens = ArrayList<UserToken>().apply {
                add(userToken)
            }

            sessionManager.saveProfiles(Gson().toJson(UserTokens(userTokens)))

            val userActiveJson = GsonBuilder().serializeNulls().create().toJson(userToken, UserToken::class.java)
            sessionManager.saveActiveProfile(userActiveJson)

            sessionManager.saveAuthToken(userToken.token)
            sessionManager.saveActiveUserID(userToken.userId)
        }
    }

    fun switchProfile(userToken: UserToken) {
        val data = sessionManager.fetchProfiles()
        val gson = GsonBuilder().serializeNulls().create()
        val tokens = gson.fromJson(data, UserTokens::class.java)

        // The token passed in, not the stored list entry, is what becomes active, so the list
        // entry is not refreshed here; with no match nothing is saved.
        tokens.tokens.forEach { item ->
            if (item.userId == userToken.userId) {
                val userActiveJson = GsonBuilder().serializeNulls().create().toJson(userToken, UserToken::class.java)
                sessionManager.saveActiveProfile(userActiveJson)

                sessionManager.saveAuthToken(userToken.token)
                sessionManager.saveActiveUserID(userToken.userId)
                return
            }
        }
        return
    }

    fun removeUser(userId: String) {
        val profiles = sessionManager.fetchProfiles()
        if (!profiles.isNullOrEmpty()) {
            val gson = GsonBuilder()
                    .serializeNulls()
                    .create()

            val tokens = gson.fromJson(profiles, UserTokens::class.java)

            //Remove profile
            tokens.tokens.removeAll { it.userId == userId }

            //save tokens
            val json = Gson().toJson(tokens)
            sessionManager.saveProfiles(json)
        }
    }

    /**
     * Returns null when no active profile was ever saved; otherwise the stored JSON is parsed,
     * reading it a second time.
     */
    fun activeUser(): UserToken? {
        if (sessionManager.fetchActiveProfile() != null) {
            val gson = GsonBuilder()
                    .serializeNulls()
                    .create()

            return gson.fromJson(sessionManager.fetchActiveProfile(), UserToken::class.java)
        } else
            return null
    }

}
