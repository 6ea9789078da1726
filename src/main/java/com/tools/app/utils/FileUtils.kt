/*
 * Reads a text file from the app's assets into a single string.
 */
package com.tools.app.utils

import android.content.Context
import java.io.IOException

object FileUtils {
    /**
     * The whole text of an asset file, or null when it is missing or unreadable.
     */
    fun readAsset(context: Context, fileName: String): String? {
        return try {
            // Read as UTF-8. `use` closes the stream even when reading fails.
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            Logger.e("readAsset $fileName failed: ${e.message}")
            null
        }
    }
}
