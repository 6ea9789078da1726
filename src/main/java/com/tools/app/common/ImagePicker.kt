package com.tools.app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * Picks pictures from the gallery; the input says whether several may be picked. The result is
 * empty when the user backs out.
 */
class PickImagesContract : ActivityResultContract<Boolean, List<Uri>>() {
    override fun createIntent(context: Context, input: Boolean): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val uris = LinkedHashSet<Uri>()
        intent.data?.let { uris.add(it) }
        intent.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { uris.add(it) }
            }
        }
        return ArrayList(uris)
    }
}

/**
 * Registers a gallery picker on the fragment; it must be called before the fragment is created
 * (for example from a property initializer). Launch it with true to allow several pictures.
 */
fun registerImagePicker(fragment: Fragment, onResult: (List<Uri>) -> Unit): ActivityResultLauncher<Boolean> {
    return fragment.registerForActivityResult(PickImagesContract()) { uris -> onResult(uris) }
}
