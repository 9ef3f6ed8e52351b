package com.norbelia.total.image.gallery.args

import java.io.Serializable

/**
 * The camera cell and the cells' check mark. 0 (or 0f) keeps the default.
 *
 * @param text text of the camera cell
 * @param textSize its size in sp
 * @param textColor its colour
 * @param icon drawable shown above the text
 * @param background colour of the camera cell
 * @param itemBackground colour behind every thumbnail
 * @param checkBoxIcon drawable of the check mark (state_selected when picked)
 */
data class CameraConfig(
    val text: String = "",
    val textSize: Float = 0f,
    val textColor: Int = 0,
    val icon: Int = 0,
    val background: Int = 0,
    val itemBackground: Int = 0,
    val checkBoxIcon: Int = 0,
) : Serializable
