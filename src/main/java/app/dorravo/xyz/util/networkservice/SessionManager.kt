/*
 * Persists the app's session values in the private SharedPreferences file "dorravo_one_click": the
 * auth token, profile strings, active user ID, payment URLs, due amount, flags and cached API
 * response JSON. Each save opens an editor, puts one value and calls apply(). The in-memory value
 * therefore changes at once, and the disk write happens in the background. Each fetch reads the
 * same key back with a default, which is null for most of them. Every SessionManager instance
 * reads the same file, so a value saved through one instance is seen through any other.
 */
package app.dorravo.xyz.util.networkservice

import android.content.Context
import android.content.SharedPreferences

import app.dorravo.xyz.MainApplication

class SessionManager {

    /**
     * Resolved at construction from the application context, so MainApplication must already be
     * set up before a SessionManager is created.
     */
    private var prefs: SharedPreferences = MainApplication.applicationContext().getSharedPreferences("dorravo_one_click", Context.MODE_PRIVATE)

    /**
     * Preference keys shared by every instance; renaming one leaves the values already stored
     * under the old name unreachable.
     */
    companion object {
        const val USER_TOKEN = "user_token"
        const val ACTIVE_PROFILES = "ACTIVE_PROFILES_LIST"
        const val ACTIVE_PROFILE = "ACTIVE_PROFILE"
        const val ONE_PAY_URL_V1 = "onepayUrlV1"
        const val ONE_PAY_URL_V2 = "onepayUrlV2"
        const val DUE_AMOUNT = "dueAmount"
        const val ACTIVE_USER_ID = "activeuserid"
        const val PRIVACY_ENABLED = "privacy_enabled"
        //SAVE API REQUEST
        const val APIDATA_NOTICE = "APIDATA_NOTICE"
        const val APIDATA_NOTICE_SENT = "APIDATA_NOTICE_SENT"
        const val APIDATA_USER_PROFILE = "APIDATA_USER_PROFILE"
        const val APIDATA_NOTICE_RECEIVERS = "APIDATA_NOTICE_RECEIVERS"
        const val APIDATA_HOMEWORK_SENT = "APIDATA_HOMEWORK_SENT"
        const val APIDATA_HOMEWORK_RECEIVERS = "APIDATA_HOMEWORK_RECEIVERS"
        const val APIDATA_HOMEWORK_INBOX = "APIDATA_HOMEWORK_INBOX"
        const val APIDATA_ATTENDANCE_TEACHER_SENT = "APIDATA_ATTENDANCE_TEACHER_SENT"
        const val APIDATA_YOUTUBE_LINK = "APIDATA_YOUTUBE_LINK"
    }

    fun saveProfiles(userProfile: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(ACTIVE_PROFILES, userProfile)
        prefsEditor.apply()

    }

    fun fetchProfiles(): String? {

        return prefs.getString(ACTIVE_PROFILES, null)

    }


    fun saveActiveProfile(userProfile: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(ACTIVE_PROFILE, userProfile)
        prefsEditor.apply()

    }

    fun fetchActiveProfile(): String? {

        return prefs.getString(ACTIVE_PROFILE, null)

    }

    fun saveAuthToken(token: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(USER_TOKEN, token)
        prefsEditor.apply()

    }

    fun fetchAuthToken(): String? {

        return prefs.getString(USER_TOKEN, null)

    }

    fun saveConfigBoolean(key: String, value: Boolean) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putBoolean(key, value)
        prefsEditor.apply()
    }

    /**
     * Returns false both when the flag was saved as false and when it was never saved.
     */
    fun fetchConfigBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun saveOnePayUrlV1(urlV1: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(ONE_PAY_URL_V1, urlV1)
        prefsEditor.apply()
    }

    fun fetchOnePayUrlV1(): String? {

        return prefs.getString(ONE_PAY_URL_V1, null)

    }

    fun saveOnePayUrlV2(urlV2: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(ONE_PAY_URL_V2, urlV2)
        prefsEditor.apply()
    }

    fun fetchOnePayUrlV2(): String? {

        return prefs.getString(ONE_PAY_URL_V2, null)

    }

    fun saveDueAmount(dueAmount: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(DUE_AMOUNT, dueAmount)
        prefsEditor.apply()
    }

    fun fetchDueAmount(): String? {

        // Unlike the other string fetches, a missing amount reads as "0" rather than null.
        return prefs.getString(DUE_AMOUNT, "0")

    }

    /**
     * SAVE RESPONSE FOR API - WILL BE ADDED WITH ACTIVE USER'S ID TO IT
     */

    fun saveAPIData(key: String, value: String) {
        // The key is used exactly as given, so callers build the per-user key themselves; saving
        // the same key again overwrites the earlier JSON.
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(key, value)
        prefsEditor.apply()
    }

    fun fetchAPIData(key: String): String? {

        return prefs.getString(key, null)

    }

    fun saveActiveUserID(value: String) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putString(ACTIVE_USER_ID, value)
        prefsEditor.apply()
    }

    fun getActiveUserID(): String? {
        return prefs.getString(ACTIVE_USER_ID, null)
    }

    fun savePrivacyData(enabled: Boolean) {
        val prefsEditor: SharedPreferences.Editor = prefs.edit()
        prefsEditor.putBoolean(PRIVACY_ENABLED, enabled)
        prefsEditor.apply()
    }

    fun fetchPrivacyData(): Boolean? {

        // A missing flag reads as false, so this returns a non-null value even though the return
        // type is nullable.
        return prefs.getBoolean(PRIVACY_ENABLED, false)

    }

    fun clearSharedPreferences() {
        // Removes every key in the file, including the token, profiles and cached API data, not
        // only the session values.
        prefs.edit().clear().apply();
    }
}
