package com.norbelia.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.norbelia.camera.R

/**
 * The main screen's panel with the camera, photo-edit, long-picture and watermark buttons. The
 * buttons' android:onClick (goCamera, goPhotoAlbum, goLongPic, goAddWatermark) are methods of the
 * activity whose context inflates this view.
 */
class UserMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_user_main, this, true)
    }
}
