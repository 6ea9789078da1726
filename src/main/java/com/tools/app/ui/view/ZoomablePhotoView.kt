package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView

/**
 * The picture of a result page, shown whole (fit centre, the ImageView default and the layout's
 * scaleType).
 */
class ZoomablePhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PhotoView(context, attrs)
