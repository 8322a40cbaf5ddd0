/*
 * Decodes a drawable resource into a bitmap and writes it as a full-quality PNG into the shared
 * images collection through MediaStore. On Android 10 and later the entry goes under
 * Pictures/albumFolder and stays pending until its bytes are written. Older versions get an
 * absolute path in the public Pictures directory, and albumFolder is not used there. Any failure
 * returns false and deletes an entry that was already inserted.
 */
package com.dortavio.tdd.core.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object AlbumSaveUtils {

    fun saveDrawableToAlbum(
        context: Context,
        drawableRes: Int,
        filePrefix: String,
        albumFolder: String = "TuDoudou"
    ): Boolean {
        // Returns false before any MediaStore entry exists if the resource cannot be decoded as a
        // bitmap.
        val bitmap = BitmapFactory.decodeResource(context.resources, drawableRes) ?: return false
        // The millisecond timestamp keeps repeated saves apart, so prefix "card" gives a name such
        // as card_<millis>.png.
        val fileName = "${filePrefix}_${System.currentTimeMillis()}.png"
        val resolver = context.contentResolver
        var imageUri: Uri? = null
        var saved = false

        try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumFolder)
                    // Hidden from other apps until the image data has been written
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                } else {
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.DATA, "${dir.absolutePath}/$fileName")
                }
            }

            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (imageUri == null) {
                bitmap.recycle()
                return false
            }

            // The result of compress becomes saved; if no stream opens, the method returns false
            // and the finally block removes the inserted row.
            saved = resolver.openOutputStream(imageUri)?.use { output ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            } ?: return false

            // Clearing IS_PENDING makes the finished image visible to other apps; the result of
            // the update is not checked.
            if (saved && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val publishValues = ContentValues().apply {
                    put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                resolver.update(imageUri, publishValues, null, null)
            }
            return saved
        } catch (_: Exception) {
            return false
        } finally {
            // Drop the half-written entry if the image was not stored
            if (!saved && imageUri != null) {
                resolver.delete(imageUri, null, null)
            }
            bitmap.recycle()
        }
    }
}
