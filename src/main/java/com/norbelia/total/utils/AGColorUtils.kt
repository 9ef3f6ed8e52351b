/*
 * Shows a color-picker dialog that starts at a given color and returns the chosen color as an ARGB
 * Int.
 */
package com.norbelia.total.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.flask.colorpicker.builder.ColorPickerDialogBuilder

object AGColorUtils {
    
    /**
     * Color.DarkGray is the default start color. It is turned into an ARGB Int with toArgb()
     * before it reaches the picker.
     */
    fun onChooseLightBase(
        activity: FragmentActivity,
        color: Color = Color.DarkGray,
        onSelectedColorFromPicker: (color: Int) -> Unit
    ) {
        // Only the OK button invokes the callback, and it passes only selectedColor. Cancel has a
        // null listener, so it just closes the dialog and the callback never runs.
        ColorPickerDialogBuilder
            .with(activity)
            .setTitle(activity.getString(R.string.choose_color))
            .initialColor(color.toArgb())
            .showColorPreview(true)
            .density(10)
            .setPositiveButton(R.string.ui_ok) { dialog, selectedColor, allColors ->
                onSelectedColorFromPicker.invoke(selectedColor)
            }
            .setNegativeButton(R.string.ui_cancel, null)
            .build()
            .show()
    }
    
}
