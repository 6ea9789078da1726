// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library), which the
// package registries this build uses do not serve.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView shown as its scale type places the image; no gesture zooms it here. */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Turns zoom on or off; with no zoom gestures here the image always stays as placed. */
    fun setZoomable(@Suppress("UNUSED_PARAMETER") zoomable: Boolean) = Unit

    /** Copies into [matrix] how the image is mapped onto the view. */
    fun getDisplayMatrix(matrix: Matrix) {
        // PhotoView adds the user's zoom and pan; this copies the plain image matrix.
        matrix.set(imageMatrix)
    }
}
