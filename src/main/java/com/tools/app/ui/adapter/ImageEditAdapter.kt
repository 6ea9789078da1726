/*
 * Holds a list of image pages for editing: each page has a decoded bitmap, a crop on/off flag and
 * optional crop corner points, kept in parallel lists indexed by position. setData stores the
 * paths and starts prepareBitmap, which decodes each file off the main thread, detects corners
 * with SmartCropper when a callback is set, then refreshes the list and calls onComplete. Binding
 * shows each bitmap in a zoomable image view under a crop overlay, and rotation, crop toggling and
 * export all read and change these lists. The Context must also be a LifecycleOwner, because the
 * coroutines run in its lifecycleScope.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutImageEditBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.BitmapCompressor
import com.tools.app.common.FileSizeHelper
import com.tools.app.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.pqpo.smartcropperlib.SmartCropper

class ImageEditAdapter(val context: Context) : RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImageEditBinding>>() {

    var currentPosition = 0
        private set

    private var listener: CropStateListener? = null

    var callback: EditCallback? = null
        private set

    private var zoomEnabled = false

    private var currentHolder: BaseViewHolderWithBinding<LayoutImageEditBinding>? = null

    /**
     * bitmaps, cropStates and cropPoints grow together, one entry per decoded file, but a file
     * that fails to decode is skipped, so bitmaps can be shorter than paths and indices into paths
     * may not match page positions.
     */
    val paths = ArrayList<String>()
    val bitmaps = ArrayList<Bitmap>()
    val cropStates = ArrayList<Boolean>()
    val cropPoints = ArrayList<Array<Point>?>()

    /**
     * Size of the crop overlay's canvas, zero until setCanvasSize is called; binding forwards it
     * only when neither side is zero.
     */
    var canvasWidth = 0
        private set

    var canvasHeight = 0
        private set

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LayoutImageEditBinding>, position: Int) {
        // The holder is not recycled, so the delayed coroutine below still writes into the crop
        // view it was started for.
        holder.setIsRecyclable(false)
        val bitmap = bitmaps[position]
        holder.binding.image.setImageBitmap(bitmap)
        holder.binding.image.setZoomable(zoomEnabled)
        if (zoomEnabled) {
            holder.binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        holder.binding.crop.setCropState(cropStates[position])
        holder.binding.crop.setBitmap(bitmap)
        holder.binding.crop.setBitmapSize(bitmap.width, bitmap.height)
        if (cropStates[position]) {
            val activity = context as LifecycleOwner
            activity.lifecycleScope.launch {
                // Waits 200 ms before reading the image view's display matrix, then hands a copy
                // of that matrix to the crop overlay so both use one mapping.
                delay(200)
                if (canvasWidth * canvasHeight != 0) {
                    holder.binding.crop.setCanvasSize(canvasWidth, canvasHeight)
                }
                holder.binding.crop.setCropPoints(cropPoints[position])
                val matrix = Matrix()
                holder.binding.image.getDisplayMatrix(matrix)
                holder.binding.crop.setBitmapMatrix(matrix)
                Logger.e("${currentPosition+1} img matrix=>$matrix")
                holder.binding.crop.setCropCallback(CropCallback(this@ImageEditAdapter, position))
            }
        } else {
            // With crop off, stored corners are dropped, so a later bind with crop on passes null
            // points to the overlay.
            cropPoints[position] = null
            holder.binding.crop.setCropCallback(null)
        }
        // Remembers the holder of the page at currentPosition; it is set only when that page is
        // bound.
        if (position == currentPosition) {
            currentHolder = holder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LayoutImageEditBinding> =
        BaseViewHolderWithBinding(
            LayoutImageEditBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

    fun prepareBitmap(crop: Boolean) {
        // The lists are emptied before any file is decoded, so getItemCount is zero until the
        // coroutine fills them again.
        bitmaps.clear()
        cropStates.clear()
        cropPoints.clear()
        val activity = context as LifecycleOwner
        activity.lifecycleScope.launch {
            paths.forEach {
                Logger.e("prepare:$it")
                // Decoding and corner detection run off the main thread; the lists change on it.
                val bitmap = withContext(Dispatchers.IO) { FileSizeHelper.loadBitmap(it) }
                if (bitmap != null) {
                    bitmaps.add(bitmap)
                    cropStates.add(crop)
                    // Corners are detected only when a callback was passed to setData; otherwise
                    // the page starts with null points.
                    if (callback != null) {
                        val points = withContext(Dispatchers.Default) { SmartCropper.scan(bitmap) }
                        cropPoints.add(points)
                    } else {
                        cropPoints.add(null)
                    }
                }
            }
            // Started after the loop over all paths has finished, so the refresh and onComplete
            // run once every page is in the lists.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                notifyDataSetChanged()
                callback?.onComplete()
            }
        }
    }

    fun rotateLeft() {
        // When FileSizeHelper.rotate returns null nothing changes; otherwise the corners are
        // reset, since they were found on the unrotated bitmap.
        FileSizeHelper.rotate(bitmaps[currentPosition], -90)?.let {
            bitmaps[currentPosition] = it
            cropPoints[currentPosition] = null
            notifyDataSetChanged()
        }
    }

    fun rotateRight() {
        FileSizeHelper.rotate(bitmaps[currentPosition], 90)?.let {
            bitmaps[currentPosition] = it
            cropPoints[currentPosition] = null
            notifyDataSetChanged()
        }
    }

    /**
     * Writes one file per page in page order: a page with crop on and known points is cut to those
     * points first, any other page is saved whole, and both pass through BitmapCompressor.
     */
    fun exportImages(): ArrayList<String> {
        val savedPaths = ArrayList<String>()
        bitmaps.indices.forEach {
            val points = cropPoints[it]
            if (cropStates[it] && points != null) {
                val crop = SmartCropper.crop(bitmaps[it], points)
                val bitmap = BitmapCompressor().compress(crop)
                savedPaths.add(FileSizeHelper.saveBitmap(context, bitmap))
            } else {
                val bitmap = BitmapCompressor().compress(bitmaps[it])
                savedPaths.add(FileSizeHelper.saveBitmap(context, bitmap))
            }
        }
        return savedPaths
    }

    /**
     * Positions past the end are clamped to the last page, for example 7 on a 5-page list becomes
     * 4, and the listener hears that page's crop flag.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        if (position >= itemCount) {
            currentPosition = itemCount - 1
        }
        listener?.onCropChanged(cropStates[currentPosition])
    }

    fun setData(value: ArrayList<String>, crop: Boolean = true, zoom: Boolean = false, callback: EditCallback? = null) {
        this.callback = callback
        zoomEnabled = zoom
        paths.clear()
        paths.addAll(value)
        prepareBitmap(crop)
    }

    fun setCanvasSize(w: Int, h: Int) {
        canvasWidth = w
        canvasHeight = h
    }

    /**
     * Flips the current page's crop flag and rebinds all rows, then tells the listener the new
     * flag.
     */
    fun toggleCrop() {
        val isCrop = cropStates[currentPosition]
        cropStates[currentPosition] = !isCrop
        notifyDataSetChanged()
        listener?.onCropChanged(!isCrop)
    }

    override fun getItemCount(): Int =
        bitmaps.size

    fun setListener(listener: CropStateListener) {
        this.listener = listener
    }

    interface CropStateListener {
        fun onCropChanged(isCrop: Boolean)
    }

    interface EditCallback {
        fun onComplete()
    }
}
