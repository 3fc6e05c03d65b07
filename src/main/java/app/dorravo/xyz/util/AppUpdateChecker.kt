/*
 * Call checkForAppUpdate with a live activity. The Play Core query runs asynchronously, and the
 * full-screen flow starts only when an update is available and it permits the IMMEDIATE type.
 */
package app.dorravo.xyz.util

import android.app.Activity
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Asks the Play Store whether a newer version exists and, if so, starts its immediate update flow.
 */
class AppUpdateChecker(private val activity: Activity) {
    private val appUpdateManager = AppUpdateManagerFactory.create(activity)

    fun checkForAppUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // The flow reports its result to the activity under REQUEST_CODE; a failed query
                // is only logged, and nothing is shown to the user.
                appUpdateManager.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE
                )
            }
        }.addOnFailureListener { Log.w("AppUpdateChecker", "Update check failed: $it") }
    }

    companion object {
        const val REQUEST_CODE = 500
    }
}
