/*
 * Writes a copy of one page's dragged corners into the adapter's cropPoints, at the page's own
 * position.
 */
package com.tools.app.ui.adapter

import android.graphics.Point

/**
 * Keeps the crop corners the user drags on one page's CropView in the adapter, so the export
 * crops that page with them.
 */
class CropCallback(private val adapter: ImageEditAdapter, private val position: Int) {
    fun onPointsChanged(points: Array<Point>) {
        // A position outside cropPoints is ignored.
        if (position in adapter.cropPoints.indices) {
            // Each Point is copied, so later drags in the view cannot move the stored corners.
            adapter.cropPoints[position] = Array(points.size) { Point(points[it]) }
        }
    }
}
