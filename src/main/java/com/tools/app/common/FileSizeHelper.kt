/*
 * Moves picked pictures into local files, decodes them at a bounded size, turns them and
 * re-encodes them as JPEG, and reports file sizes. A picked uri goes through resolvePath to become
 * a path, and loadBitmap turns that path into a bitmap. rotate may replace the bitmap, and
 * saveBitmap writes the result under the app's files folder. All generated file names share one
 * counter, so two names made in the same millisecond still differ. Failures are logged and
 * returned as null or an empty path rather than thrown.
 */
package com.tools.app.common

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import com.tools.app.utils.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * Picture files: picked pictures as local paths, loading, rotating and saving bitmaps, and file
 * sizes and counts.
 */
object FileSizeHelper {
    /** Pictures are loaded at most this many pixels on their longer side. */
    private const val MAX_LOAD_SIDE = 4096
    /**
     * JPEG quality passed to compress, on its 0 to 100 scale.
     */
    private const val JPEG_QUALITY = 90
    /**
     * Shared by resolvePath and saveBitmap. It is incremented atomically, so names made on
     * different threads with an equal timestamp still stay distinct.
     */
    private val counter = AtomicInteger()

    /**
     * A local file path for a picked picture: a file uri gives its own path, a content uri is
     * copied into the cache folder. Null when the uri cannot be read.
     */
    fun resolvePath(uri: Uri, context: Context): String? {
        // A file uri is used in place, but only when it names an existing regular file. A missing
        // file or a folder gives null.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.takeIf { File(it).isFile }
        }
        return try {
            // mkdirs does nothing when the folder already exists. This method never deletes
            // earlier copies, so each pick adds a new file here.
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            val target = File(dir, "${System.currentTimeMillis()}_${counter.incrementAndGet()}.jpg")
            // openInputStream may return null. That case also gives null, but nothing is logged.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // use closes both streams, even when copyTo throws partway.
            input.use { src -> FileOutputStream(target).use { src.copyTo(it) } }
            target.absolutePath
        } catch (e: IOException) {
            Logger.e("resolvePath $uri failed: ${e.message}")
            null
        } catch (e: SecurityException) {
            Logger.e("resolvePath $uri denied: ${e.message}")
            null
        }
    }

    /**
     * The picture at path, scaled down by a power of two when its longer side is over 4096
     * pixels. Null when it is not a readable picture.
     */
    fun loadBitmap(path: String): Bitmap? {
        // The first pass reads only the dimensions and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // For a missing file or one that is not a decodable image, the dimensions stay zero or
        // negative.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Logger.e("loadBitmap: not a picture: $path")
            return null
        }
        // Doubles the sample until the longer side fits. For a 10000 x 6000 picture, 10000/2 =
        // 5000 is still over 4096, and 10000/4 = 2500 fits. So sample is 4 and the result is about
        // 2500 x 1500.
        var sample = 1
        while (max(bounds.outWidth, bounds.outHeight) / sample > MAX_LOAD_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return try {
            // decodeFile can still return null here, and that null is passed on.
            BitmapFactory.decodeFile(path, options)
        } catch (e: OutOfMemoryError) {
            Logger.e("loadBitmap: out of memory: $path")
            null
        }
    }

    /**
     * The bitmap turned clockwise by degrees (negative turns anticlockwise). Null when there is
     * not enough memory for the turned copy.
     */
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap? {
        // Multiples of 360, including 0 and -360, return the same bitmap object, so a caller may
        // get back exactly what it passed in.
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return try {
            // Passing true as the filter argument smooths the turned pixels, and the input bitmap
            // is left as it was.
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            Logger.e("rotate: out of memory")
            null
        }
    }

    /**
     * Saves the bitmap as a new JPEG file in the app's images folder and returns its path, or ""
     * when there is no bitmap or it cannot be written.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val dir = File(context.filesDir, "images").apply { mkdirs() }
        // Images go under filesDir, so they last until the app's data is cleared, unlike the cache
        // copies made by resolvePath.
        val file = File(dir, "img_${System.currentTimeMillis()}_${counter.incrementAndGet()}.jpg")
        return try {
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    // A false result from compress becomes an IOException, so it takes the same
                    // cleanup path as a write error.
                    throw IOException("compress failed")
                }
            }
            file.absolutePath
        } catch (e: IOException) {
            Logger.e("saveBitmap failed: ${e.message}")
            // Removes the partly written file, so no broken JPEG is left behind.
            file.delete()
            ""
        }
    }

    /**
     * The file's size as text, for example "1.5 MB".
     */
    fun getFileSize(file: File): String = formatFileSize(file.length())

    /**
     * walkTopDown visits dir itself as well. So a plain file counts as 1 and a path that does not
     * exist counts as 0.
     */
    object FileCounter {
        /**
         * The number of files in dir and its subfolders (1 for a plain file).
         */
        fun countFiles(dir: File): Int = dir.walkTopDown().count { it.isFile }
    }
}
