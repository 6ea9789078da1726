// Stand-in for shape.ShapeFactory (a small drawable-builder library no package registry serves).
package shape

import android.graphics.drawable.GradientDrawable

/** Builds shape drawables in code. */
object ShapeFactory {

    fun shape(): Builder = Builder()

    /** A rectangle drawable under construction. */
    class Builder {
        private var radius = 0f
        private var color: Int? = null

        /** Rounds every corner by [radius] pixels. */
        fun cornerRadius(radius: Int): Builder = apply { this.radius = radius.toFloat() }

        /** Fills the shape with [color] (an ARGB colour int). */
        fun solidColor(color: Int): Builder = apply { this.color = color }

        fun build(): GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            color?.let { setColor(it) }
        }
    }
}
