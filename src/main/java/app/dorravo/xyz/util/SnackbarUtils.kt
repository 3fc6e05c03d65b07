/*
 * Every public entry point builds a Snackbar on the given view and passes it to show. Warnings are
 * tinted blue and errors red, and both last LENGTH_LONG.
 */
package app.dorravo.xyz.util

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.dorravo.xyz.R
import app.dorravo.xyz.databinding.CustomSnackbarProgressBinding
import com.google.android.material.snackbar.Snackbar

/**
 * One snackbar at a time: each new one replaces the one shown, so an indefinite progress snackbar
 * stays until the next warning or error takes its place.
 */
object SnackbarUtils {
    /**
     * The last snackbar passed to show; it stays referenced after it times out, until the next one
     * replaces it.
     */
    private var current: Snackbar? = null

    fun showProgress(view: View, message: String) {
        // The built-in text is left empty; the inflated progress layout, added at index 0, carries
        // the message instead.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
        val progress = CustomSnackbarProgressBinding.inflate(LayoutInflater.from(view.context))
        progress.text.text = message
        (snackbar.view as Snackbar.SnackbarLayout).addView(progress.root, 0)
        show(snackbar)
    }

    fun showWarningSnackbar(view: View, message: String) =
        show(Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.x_blue)))

    fun showErrorSnackbar(view: View, message: String) =
        show(Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.x_red)))

    /**
     * Without a JVM name, this extension would compile to the same showWarningSnackbar(View,
     * String) signature as the member above and clash. Inside it, the two-argument call resolves
     * to that member.
     */
    @JvmName("showWarningSnackbarOn")
    fun View.showWarningSnackbar(message: String) = showWarningSnackbar(this, message)

    @JvmName("showErrorSnackbarOn")
    fun View.showErrorSnackbar(message: String) = showErrorSnackbar(this, message)

    private fun show(snackbar: Snackbar) {
        current?.dismiss()
        current = snackbar
        snackbar.show()
    }
}
