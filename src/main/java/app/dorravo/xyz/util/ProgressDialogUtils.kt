package app.dorravo.xyz.util

import android.app.ProgressDialog
import android.content.Context
import app.dorravo.xyz.R

object ProgressDialogUtils {
    /** Builds a non-cancelable progress dialog; the caller decides when to show it. */
    fun create(context: Context): ProgressDialog = ProgressDialog(context).apply {
        setTitle(context.getString(R.string.progress_title))
        setMessage(context.getString(R.string.progress_wait_loading))
        setCancelable(false)
    }
}
