/*
 * Loads a drawable resource and tints it with a colour resource. Returns null when the drawable
 * cannot be loaded.
 */
package com.norbelia.total.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object SVGUtils {
    fun setSVGColor(
        context: Context, resId: Int,
        colorId: Int,
    ):
            Drawable? {
        val drawable =
            ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            // Mutating first keeps the tint from spreading to other drawables that share the same
            // loaded resource state.
            drawable.mutate()
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(context, colorId)
            )
        }
        return drawable
    }
}
