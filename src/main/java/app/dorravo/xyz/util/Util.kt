/*
 * Util gathers UI and helper routines for the app. Dialogs are built from layouts and wired to
 * optional callbacks. An image popup's Save button reloads the image as a bitmap with Glide,
 * writes it as JPEG to storage chosen by API level, then posts a notification that opens the saved
 * file. Other members reformat date strings, turn Retrofit error bodies into messages on a
 * LiveData (with a local logout broadcast on 403), and run a blocking GET. The only state is the
 * two constant notification fields, and showImageNotification creates its channel before
 * notifying.
 */
package app.dorravo.xyz.util

import android.Manifest
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dorravo.xyz.MainApplication
import app.dorravo.xyz.R
import app.dorravo.xyz.model.ErrorMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Response

class Util {
    /**
     * Every saved-image notification reuses this id, so a new one replaces the previous
     * notification instead of stacking.
     */
    private val NOTIFICATION_ID = 202
    /**
     * The builder in showImageNotification and the channel in createNotificationChannel must use
     * this same id, or the notification has no channel on API 26 and above.
     */
    private val CHANNEL_ID = "image_notification_channel"


    /**
     * Each of the two buttons runs its own callback, if one was given, and then dismisses the
     * dialog. The close icon only dismisses and runs neither callback.
     */
    fun showDialogForSelectCamera(
        context: Context,
        selectCameraButtonFunction: (() -> Unit)? = null,
        selectGallaryButtonFunction: (() -> Unit)? = null,
    ) {
        val dialog = Dialog(
            context,
            R.style.Theme_Dialog
        )

        // requestFeature must come before setContentView, otherwise Android throws because content
        // has already been added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE) // Remove the title
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Remove the default background

        dialog.setContentView(R.layout.image_capture_dialog_layout)
        // These non-null declarations assume the layout contains all three ids. A missing id fails
        // here with a null pointer exception.
        val buttonSelectCamera: Button = dialog.findViewById(R.id.button_select_camera)
        val buttonSelectGallary: Button = dialog.findViewById(R.id.button_select_gallary)
        val closeImageView: ImageView = dialog.findViewById(R.id.imageView_close)
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        buttonSelectCamera.setOnClickListener {
            selectCameraButtonFunction?.invoke()
            dialog.dismiss()
        }
        buttonSelectGallary.setOnClickListener {
            selectGallaryButtonFunction?.invoke()
            dialog.dismiss()
        }
        closeImageView.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The message comes unchanged from the layout. Only the close button is wired, and it runs the
     * callback before dismissing.
     */
    fun showDialogForImportant(
        context: Context,
        closeButtonFunction: (() -> Unit)? = null,
    ) {
        val dialog = Dialog(
            context,
            R.style.Theme_Dialog
        )

        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE) // Remove the title
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Remove the default background

        dialog.setContentView(R.layout.important_dialog_layout)
        val closeButton: Button = dialog.findViewById(R.id.button_close)
        closeButton.setOnClickListener {
            closeButtonFunction?.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }

    fun showDialogForNoInternet(
        context: Context,
        closeButtonFunction: (() -> Unit)? = null,
    ) {
        val dialog = Dialog(
            context, R.style.Theme_Dialog
        )

        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE) // Remove the title
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Remove the default background

        // This reuses the same layout as showDialogForImportant and only replaces the txt_message
        // text.
        dialog.setContentView(R.layout.important_dialog_layout)
        val closeButton: Button = dialog.findViewById(R.id.button_close)
        val txtMessage: TextView = dialog.findViewById(R.id.txt_message)
        txtMessage.text = "No Internet Available"
        closeButton.setOnClickListener {
            closeButtonFunction?.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Shows a full-screen popup with the image loaded asynchronously. The popup appears before the
     * image arrives.
     */
    fun showImageViewPopup(imageUrl: String, context: Context) {

        val layoutInflater = LayoutInflater.from(context)
        // With a null root, the layout's own root params are ignored, so the size comes from the
        // PopupWindow constructor below.
        val popupView = layoutInflater.inflate(R.layout.popup_view_image, null)
        val imageView = popupView.findViewById<ImageView>(R.id.imageView)
        val buttonClose = popupView.findViewById<Button>(R.id.button_close)
        val buttonSave = popupView.findViewById<Button>(R.id.button_save)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT

        val popupWindow = PopupWindow(popupView, width, height)
        Glide.with(context).load(imageUrl).into(imageView)

        // Make the popup focusable so it receives input
        popupWindow.isFocusable = true
        popupWindow.update()

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0)

        buttonClose.setOnClickListener {
            popupWindow.dismiss()
        }

        // Save starts a second, separate Glide load as a Bitmap. Saving happens only in
        // onResourceReady, and no failure callback is overridden, so a failed load saves nothing
        // and shows nothing.
        buttonSave.setOnClickListener {
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Save the bitmap to file
                        saveImageToFile(resource, context, Uri.parse(imageUrl))
                    }

                    // Left empty because the bitmap is only used inside onResourceReady and
                    // nothing keeps a reference that would need releasing.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

    }

    private fun saveImageToFile(bitmap: Bitmap, context: Context, imageUri: Uri) {

        val resolver = context.contentResolver
        // The extension comes from the source URI's reported type. For example, a type of
        // "image/png" gives "downloaded_image_<millis>.png", and an unknown type gives ".jpg".
        val savedImageFileName =
            "downloaded_image_${System.currentTimeMillis()}.${getFileExtensionFromUri(context, imageUri)}"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped Storage for Android 10 (Q) and above
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, savedImageFileName)
                // The bytes written below are always JPEG; the media store refuses "image/jpg".
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            // insert returns null on failure, in which case the let block is skipped and nothing
            // is saved, with no toast.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                try {
                    // If the resolver gives no stream, the method returns silently. use closes the
                    // stream on both success and exception.
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        showImageNotification(context, uri)
                    } ?: return
                } catch (e: Exception) {
                    Log.e("SaveImage", "Failed to save image", e)
                    Toast.makeText(context, "Failed to save image", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            // Legacy storage for Android 9 (P) and below
            val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imageFile = File(picturesDir, savedImageFileName)

            try {
                // Only IOException is caught here, unlike the broader Exception catch in the
                // branch above.
                FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    val uri = Uri.fromFile(imageFile)
                    showImageNotification(context, uri)
                }
            } catch (e: IOException) {
                Log.e("SaveImage", "Failed to save image", e)
                Toast.makeText(context, "Failed to save image", Toast.LENGTH_LONG).show()
            }
        }

    }
    // Function to get the file extension from Uri (e.g., jpg, png)
    private fun getFileExtensionFromUri(context: Context, uri: Uri?): String {
        // The extension is the text after the last slash in the MIME type. For example,
        // "image/png" gives "png" and "image/svg+xml" gives "svg+xml". A null URI or a null type
        // gives "jpg".
        return uri?.let {
            context.contentResolver.getType(it)?.split("/")?.last() // Extract the file extension from MIME type
        } ?: "jpg" // Default to jpg if the MIME type can't be found
    }


    /**
     * The notification is built in full before the permission check, so when permission is missing
     * the method returns without showing anything or reporting an error.
     */
    fun showImageNotification(context: Context, imageUri: Uri) {
        createNotificationChannel(context)

        // Create PendingIntent to view the image when notification is tapped
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(imageUri, context.contentResolver.getType(imageUri))
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // An explicit mutability flag is required for PendingIntents on API 31 and above.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // Build the notification with PendingIntent
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("Image Saved")
            .setContentText( "Tap to view the image")
            .setSmallIcon(R.drawable.flavor_specific_launcher_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)  // Set the PendingIntent
            .setAutoCancel(true)
            .build()

        // Notify the user
        val notificationManager = NotificationManagerCompat.from(context)

        if (ActivityCompat.checkSelfPermission(
                MainApplication.applicationContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * This runs on every notification. Creating a channel that already exists does not change its
     * importance. Below API 26 channels do not exist and the call is skipped.
     */
    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Image Notifications",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Channel for image notifications"
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

        }
    }

    /**
     * Parsing and formatting use the device's default locale, so the AM/PM marker follows that
     * locale. For example, hour 14 and minute 07 come out as "2:07 PM". Input that does not match
     * the pattern throws ParseException to the caller.
     */
    fun showDatetimeInAmPm(stringTime: String): String {

        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = inputFormat.parse(stringTime)
        val outputFormat = SimpleDateFormat("dd.MM.yyyy h:mm a")
        return outputFormat.format(date)
    }

    /**
     * The English locale keeps month names in English whatever the device language. The year is
     * dropped from the output. A parse failure is not caught here.
     */
    fun formatDate(inputDate: String): String {
        // Parse the input date string (in dd/MM/yyyy format)
        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val date = inputFormat.parse(inputDate)

        // Format the parsed date into the desired output format (dd MMMM, e.g., 20 October)
        val outputFormat = SimpleDateFormat("dd MMMM", Locale.ENGLISH)
        return outputFormat.format(date)
    }


    /**
     * Unlike the two formatters above, this one never throws: any failure returns an empty string.
     */
    fun formatTimestampToDate(inputDate: String): String {

        return try {
            // Custom input format for "yyyy-MM-dd HH:mm:ss"
            val customInputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val date = customInputFormat.parse(inputDate)

            // Format the parsed date into the output format dd/MM/yyyy
            val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            outputFormat.format(date)
        } catch (e:Exception){
            Log.e("TAG", "formatTimeStampToDate: $e ", )
            ""
        }
        catch (e:Throwable){
            ""

        }
    }


     /**
      * Posts one user-facing message per call: the server's message field, "Something Went Wrong"
      * for an empty body, or "Critical Error" if reading or parsing throws.
      */
     fun <T> errorMessageData(response: Response<T>, observer: MutableLiveData<String>) {

        try {
            // Reading the error body consumes it, so it cannot be read a second time afterward.
            val jsonObj = response.errorBody()?.source()?.readString(Charset.defaultCharset())
            Log.d("errorMessageData", "response code : ${response.code()}, $jsonObj")
            if (!jsonObj.isNullOrEmpty()) {
                // Malformed JSON makes Gson throw, which lands in the catch block and posts
                // "Critical Error".
                val message = Gson().fromJson(jsonObj, ErrorMessage::class.java)
                // postValue works from any thread. If several values are posted before the main
                // thread runs, only the last one reaches observers.
                observer.postValue(message.message)
                Log.d("TAG", "Server Error: ${message.message}")
            } else {
                observer.postValue("Something Went Wrong")
            }
        } catch (e: Exception) {
            observer.postValue("Critical Error")
        }

        // This check runs after the message is posted, whatever the parsing outcome was.
        if (response.code() == 403) {
            // Only receivers registered with LocalBroadcastManager for this exact action string
            // receive the logout request.
            val intent = Intent("logout-event")
            intent.putExtra("message", "403 Exception!")
            LocalBroadcastManager.getInstance(MainApplication.applicationContext())
                .sendBroadcast(intent)
        }
    }

    /**
     * This is a blocking network call. On Android it must run off the main thread, or it fails
     * with a network-on-main-thread exception. The URL is plain concatenation with no slash added,
     * so "…/api" plus "/stops" gives "…/api/stops".
     */
    @Throws(Exception::class)
     fun makeHttpRequest(baseUrl: String,endpoint: String): String {
        Log.i("BusTracking",baseUrl)
        val url = URL(baseUrl + endpoint)
        val connection = url.openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "GET"
            connection.connect()

            val responseCode = connection.responseCode
            // Only exactly 200 counts as success. Other 2xx codes such as 204 throw as well.
            if (responseCode == 200) {
                // Read the response
                BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                    reader.readText()
                }
            } else {
                throw Exception("Error: $responseCode")
            }
        } finally {
            // This runs on both the success path and the throwing path, so the connection is
            // always released.
            connection.disconnect()
        }
    }
}
