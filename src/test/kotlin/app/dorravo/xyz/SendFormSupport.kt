/*
 * Shared helpers for send-form tests: picking receivers in a picker screen, checking the order of
 * Send's validation toasts, and answering camera, gallery and document requests with generated
 * JPEG or PDF bytes through Robolectric's shadows. Each helper clicks the form's views as a user
 * would. It then takes the intent the activity recorded and delivers a result for it, so the form
 * handles that result as it would a real return. The last functions build the JPEG bytes, set an
 * EditText's text and collect every CheckBox under a view.
 */
package app.dorravo.xyz

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** Opens the picker from a send form, checks the named receivers and confirms. */
fun pickReceivers(form: ActivityController<out Activity>, picker: Class<out Activity>, vararg names: String) {
    // The group field starts the picker, and its recorded intent is taken next.
    form.get().findViewById<View>(R.id.txt_select_group)!!.performClick()
    val intent = shadowOf(form.get()).nextStartedActivity
    // The form is paused while the picker is in front and resumed after it finishes, following
    // Android's lifecycle order.
    form.pause()
    // Built from the form's intent, so the picker gets whatever extras the form passed.
    val screen = Robolectric.buildActivity(picker, intent).setup().get()
    val grid = screen.findViewById<RecyclerView>(R.id.exRecycle)!!
    for (name in names) {
        // Each name is waited for, since the picker's list fills in after it starts, and then its
        // box is clicked.
        waitUntil { checkBoxes(grid).any { it.text == name } }
        checkBoxes(grid).first { it.text == name }.performClick()
    }
    screen.findViewById<View>(R.id.buttonConfirm)!!.performClick()
    // Confirm must finish the picker.
    assertTrue(screen.isFinishing)
    form.resume()
}

/** Send refuses a form without receivers, then without a title, then without a description. */
fun assertSendRefusedWithoutReceiversTitleOrDescription(form: ActivityController<out Activity>, picker: Class<out Activity>) {
    val a = form.get()
    val send = a.findViewById<View>(R.id.toolbar_action)!!
    // Title and description are filled, so the missing receivers are the only thing Send can
    // refuse.
    a.type(R.id.edit_text_title, "Title")
    a.type(R.id.edit_text_desc, "Text")
    send.performClick()
    // Receivers are checked before the title and description.
    assertEquals("Select Groups", ShadowToast.getTextOfLatestToast())
    pickReceivers(form, picker, "Class VI-B")
    // After a receiver is picked, clearing the title leaves the title as the only failing check.
    a.type(R.id.edit_text_title, "")
    send.performClick()
    assertEquals("Enter Title", ShadowToast.getTextOfLatestToast())
    a.type(R.id.edit_text_title, "Title")
    // With the title filled again, only the description is empty.
    a.type(R.id.edit_text_desc, "")
    send.performClick()
    assertEquals("Enter Desc", ShadowToast.getTextOfLatestToast())
}

/** Taps the image slot, picks Camera, and answers the capture with a photo written to its output. */
fun takePhoto(a: Activity, slot: View) {
    // Registers a handler for the image capture action so the package manager resolves the capture
    // intent.
    shadowOf(a.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
    slot.performClick()
    // The chooser dialog's camera button starts the capture for a result.
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_select_camera).performClick()
    val capture = shadowOf(a).nextStartedActivityForResult.intent
    // The bytes go to a cache-directory file named by the last path segment of the output URI.
    @Suppress("DEPRECATION") val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    File(a.cacheDir, out.lastPathSegment!!).writeBytes(jpeg())
    // RESULT_OK with null data, because the photo is handed over in the output file and not in the
    // intent.
    shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null)
}

/**
 * Like takePhoto, but through the gallery button, with a content URI whose stream the shadow
 * content resolver serves.
 */
fun pickFromGallery(a: Activity, slot: View) {
    slot.performClick()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_select_gallary).performClick()
    val pick = shadowOf(a).nextStartedActivityForResult.intent
    // The uptime suffix gives calls made at different clock times different URIs.
    val photo = Uri.parse("content://gallery.test/photo/" + SystemClock.uptimeMillis())
    shadowOf(a.contentResolver).registerInputStream(photo, ByteArrayInputStream(jpeg()))
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
}

/**
 * No chooser dialog here: the slot starts the document pick itself.
 */
fun pickPdf(a: Activity, slot: View) {
    slot.performClick()
    val pick = shadowOf(a).nextStartedActivityForResult.intent
    val doc = Uri.parse("content://documents.test/document/" + SystemClock.uptimeMillis())
    // A PDF header line and end marker make up the whole document.
    shadowOf(a.contentResolver).registerInputStream(doc, ByteArrayInputStream("%PDF-1.4\n%%EOF\n".toByteArray()))
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(doc))
}

/**
 * A 40x30 ARGB bitmap compressed at quality 90 gives small, valid JPEG bytes.
 */
fun jpeg(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
}.toByteArray()

/**
 * Fails with a NullPointerException if id is not found.
 */
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

/**
 * Depth-first in child order, so boxes come out in layout-tree order.
 */
fun checkBoxes(v: View): List<CheckBox> = when (v) {
    is CheckBox -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { checkBoxes(v.getChildAt(it)) }
    else -> emptyList()
}
