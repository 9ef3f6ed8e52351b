/*
 * Lets EasyPhotos load photos through Glide, using one lazily created instance that every
 * getInstance caller shares.
 */
package com.norbelia.camera.utlis

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * EasyPhotos' image engine on Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        // centerCrop fills the view and crops whatever overflows.
        Glide.with(context).load(uri).centerCrop().into(imageView)
    }

    companion object {
        private val engine: GlideEngine by lazy { GlideEngine() }

        @JvmStatic
        fun getInstance(): GlideEngine = engine
    }
}
