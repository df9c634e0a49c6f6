/*
 * Wraps face-landmark detection, the downloaded landmark model file, image saving and app settings
 * for one Context. The model is written into filesDir by saveModelFileAsync, checked by
 * checkModelExistsAsync and read by detectFacesAsync, which yields an empty list until the file
 * exists. Bitmaps and views are saved as JPEG, either to the cache directory or to an app-named
 * folder on external storage that the media scanner is told about. Each method returning a Single
 * does its work only on subscription, on whatever scheduler the caller sets, except
 * insertViewImage. Settings are key-value pairs in one SharedPreferences file.
 */
package com.dorvalia.golden.face

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View

import com.dorvalia.golden.R

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

import com.tzutalin.dlib.FaceDet
import com.tzutalin.dlib.VisionDetRet

import okio.Okio

import retrofit2.Response

import okhttp3.ResponseBody

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FaceImageManager(private val context: Context) {
  /**
   * Opened on first use, then shared by every settings getter and setter below.
   */
  private val pref: SharedPreferences by lazy {
    context.getSharedPreferences("com.bumptech.glide", Context.MODE_PRIVATE)
  }

  private fun detectFaces(bitmap: Bitmap): List<VisionDetRet> {
    // An empty result comes both from a missing model and from a picture with no faces.
    return if (File(modelPath).exists()) {
      val faceDet = FaceDet(modelPath)
      // The detector is released right after one detect call, also when it throws; each call
      // builds and frees its own instance.
      try {
        faceDet.detect(bitmap)!!
      } finally {
        faceDet.release()
      }
    } else ArrayList()
  }

  private fun saveBitmapToCache(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // The whole image is compressed into memory at top quality before any file is opened.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
    return try {
      // The name is the fixed prefix, the current milliseconds and ".jpeg", for example prefix +
      // "12345" + ".jpeg". Two saves in different milliseconds therefore get different files.
      val file = File(context.cacheDir, "shape_predictor_68_face_landmarks.dat${System.currentTimeMillis()}${ImageFormat.JPEG.value}")
      file.createNewFile()
      FileOutputStream(file).use { fileOutputStream ->
        fileOutputStream.write(byteArrayOutputStream.toByteArray())
        fileOutputStream.flush()
      }
      // The stream is closed on both paths; on IOException the result is an empty string.
      file.path
    } catch (exception: IOException) {
      ""
    }
  }

  private fun saveBitmapLocal(bitmap: Bitmap): String {
    return try {
      // The folder sits directly under the external storage root and is named after the app_name
      // string. mkdirs also creates any missing parents.
      val folder = File("${Environment.getExternalStorageDirectory()}/${context.getString(R.string.app_name)}")
      if (!folder.exists()) folder.mkdirs()
      val dfDate = SimpleDateFormat(context.getString(R.string.formatDayImageLocal), Locale.getDefault())
      val calendar = Calendar.getInstance()
      // The name is "FaceRatio", the time in the formatDayImageLocal pattern, then ".jpeg". Two
      // saves that format to the same text write the same file, which FileOutputStream truncates.
      val file = File(folder, "FaceRatio" + dfDate.format(calendar.time) + ImageFormat.JPEG.value)
      val fileOutputStream = FileOutputStream(file)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
      fileOutputStream.flush()
      fileOutputStream.close()
      // Tells the media scanner to index the file, so that MediaStore queries such as
      // getLastImagePath can find it.
      context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
      file.absolutePath
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
      return ""
    }
  }

  /**
   * Follows the same steps as saveBitmapLocal, but draws the view first and reports success as a
   * Boolean instead of a path.
   */
  private fun saveViewLocal(view: View): Boolean {
    return try {
      val folder = File("${Environment.getExternalStorageDirectory()}/${context.getString(R.string.app_name)}")
      if (!folder.exists()) folder.mkdirs()
      val bitmap = createViewBitmap(view)
      val dateFormat = SimpleDateFormat(context.getString(R.string.formatDayImageLocal), Locale.getDefault())
      val calendar = Calendar.getInstance()
      val file = File(folder, "FaceRatio" + dateFormat.format(calendar.time) + ImageFormat.JPEG.value)
      val fileOutputStream = FileOutputStream(file)
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
      fileOutputStream.flush()
      fileOutputStream.close()
      context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
      true
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
      false
    }
  }

  /**
   * A response without a body (an HTTP error such as 404) writes no model file and returns false.
   */
  private fun saveModelFile(response: Response<ResponseBody>): Boolean {
    return try {
      // This is the same location that modelPath and checkModelExists resolve to, so a completed
      // write makes both see the model.
      val modelFile = File(context.filesDir, "shape_predictor_68_face_landmarks.dat")
      val body = response.body() ?: return false
      val bufferedSink = Okio.buffer(Okio.sink(modelFile))
      // use closes the sink after writeAll has copied the whole body stream.
      bufferedSink.use { it.writeAll(body.source()) }
      true
    } catch (exception: Exception) {
      // Any failure, including a partial write, is reported only as false; a part-written file is
      // removed, so that it is not taken for the model.
      Log.d("TAG11", exception.toString())
      File(modelPath).delete()
      false
    }
  }

  private fun checkModelExists(): Boolean {
    return try {
      File(context.filesDir, "shape_predictor_68_face_landmarks.dat").exists()
    } catch (exception: Exception) {
      false
    }
  }

  private val modelPath: String
    get() = File(context.filesDir, "shape_predictor_68_face_landmarks.dat").absolutePath

  private fun isImagePath(path: String): Boolean {
    // The path is lowercased first, so upper-case extensions match: "IMG_1.JPG" becomes
    // "img_1.jpg" and ends with ".jpg". Only the suffix is checked.
    val imagePath = path.lowercase(Locale.getDefault())
    return imagePath.endsWith(ImageFormat.PNG.value)
            || imagePath.endsWith(ImageFormat.JPEG.value)
            || imagePath.endsWith(ImageFormat.WEBP.value)
            || imagePath.endsWith(ImageFormat.GIF.value)
            || imagePath.endsWith(ImageFormat.BITMAP.value)
            || imagePath.endsWith(ImageFormat.JPG.value)
  }

  private fun getLastImagePath(): String {
    var lastImage = ""
    val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.MIME_TYPE)
    // Rows come newest first by DATE_TAKEN. With no selection, every image MediaStore knows about
    // is a candidate.
    val cursor: Cursor? = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "${MediaStore.Images.Media.DATE_TAKEN} DESC")
    if (cursor != null) {
      while (cursor.moveToNext()) {
        // Index 1 is DATA in the projection above, which holds the file path.
        val imagePath = cursor.getString(1)
        val imageFile = File(imagePath)
        if (imageFile.exists()) {
          // lastImage is set for every existing file, not only images. If no row has an image
          // extension, the result is the last existing file seen; if no file exists, it stays
          // empty.
          lastImage = imageFile.absolutePath
          if (isImagePath(lastImage)) {
            break
          }
        }
      }
    }
    cursor!!.close()
    return lastImage
  }

  private fun createViewBitmap(view: View): Bitmap {
    view.isDrawingCacheEnabled = true
    // Caching is turned on only for this read and is left off afterwards, whatever its state was
    // before.
    val bitmap = Bitmap.createBitmap(view.drawingCache)
    view.isDrawingCacheEnabled = false
    return bitmap
  }

  /**
   * Defaults are language "en", notifications on at "8:00" and first open true. apply() updates
   * memory at once and writes to disk in the background.
   */
  fun setLanguage(key: String) {
    pref.edit().putString("key_language", key).apply()
  }

  fun setFirstOpenApp(value: Boolean) {
    pref.edit().putBoolean("key_first_open_app", value).apply()
  }

  fun getLanguage(): String {
    return pref.getString("key_language", "en")!!
  }

  fun isNotificationEnabled(): Boolean {
    return pref.getBoolean("key_status_notification", true)
  }

  fun setNotificationStatus(value: Boolean) {
    pref.edit().putBoolean("key_status_notification", value).apply()
  }

  fun getNotificationTime(): String {
    return pref.getString("key_time_notification", "8:00")!!
  }

  fun setNotificationTime(time: String) {
    pref.edit().putString("key_time_notification", time).apply()
  }

  fun isFirstOpenApp(): Boolean {
    return pref.getBoolean("key_first_open_app", true)
  }

  /**
   * The permission string itself is the preference key, so it shares the key space with the fixed
   * keys here. A permission never set reads as false.
   */
  fun setPermissionEnabled(permission: String, isEnabled: Boolean) {
    pref.edit().putBoolean(permission, isEnabled).apply()
  }

  fun hasPermission(permission: String): Boolean {
    return pref.getBoolean(permission, false)
  }

  fun detectFacesAsync(bitmap: Bitmap): Single<List<VisionDetRet>> {
    // fromCallable defers detectFaces until subscription, so each subscription loads the model
    // again.
    return SingleSubject.fromCallable { detectFaces(bitmap) }!!
  }

  fun saveModelFileAsync(response: Response<ResponseBody>): Single<Boolean> {
    return SingleSubject.fromCallable { saveModelFile(response) }
  }

  fun checkModelExistsAsync(): Single<Boolean> {
    return SingleSubject.fromCallable { checkModelExists() }
  }

  fun saveViewAsync(view: View): Single<Boolean> {
    return SingleSubject.fromCallable { saveViewLocal(view) }
  }

  /**
   * With saveInternal true, the bitmap goes to the app cache; with false, it goes to the public
   * folder and the media scanner. Either way, failure yields an empty string.
   */
  fun saveBitmapAsync(bitmap: Bitmap, saveInternal: Boolean): Single<String> {
    return SingleSubject.fromCallable {
      if (saveInternal) {
        saveBitmapToCache(bitmap)
      } else {
        saveBitmapLocal(bitmap)
      }
    }
  }

  fun insertViewImage(view: View): Single<Uri> {
    // Drawing, compression and the gallery insert run at call time on the caller's thread. Only
    // parsing the returned string waits for subscription.
    val mainImage = createViewBitmap(view)
    val mainOutputStream = ByteArrayOutputStream()
    mainImage.compress(Bitmap.CompressFormat.JPEG, 100, mainOutputStream)
    // insertImage returns the new content Uri as a string, with the title "Title" and no
    // description.
    val mainUriString = MediaStore.Images.Media.insertImage(context.contentResolver, mainImage, "Title", null)
    return SingleSubject.fromCallable { Uri.parse(mainUriString) }
  }

  /**
   * isImagePath accepts both JPG and JPEG, but every save here uses the ".jpeg" suffix.
   */
  enum class ImageFormat(val value: String) {
    JPG(".jpg"),
    JPEG(".jpeg"),
    PNG(".png"),
    BITMAP(".bmp"),
    WEBP(".webp"),
    GIF(".gif")
  }

  fun getLastImageAsync(): Single<String> {
    return SingleSubject.fromCallable { getLastImagePath() }
  }

  /**
   * Read from resources on every access.
   */
  val languageKeys: Array<String>
    get() = context.resources.getStringArray(R.array.items_language_key)

  val languageNames: List<String>
    get() {
      val languageNames = ArrayList<String>()
      for (languageKey in languageKeys) {
        // displayLanguage is given in the device's default locale: "en" gives "English" on an
        // English device. The list keeps the order of languageKeys.
        languageNames.add(Locale(languageKey).displayLanguage)
      }
      return languageNames
    }

  companion object
}
