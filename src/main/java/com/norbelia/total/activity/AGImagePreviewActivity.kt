/*
 * Shows a full-screen preview of an image whose file path arrives as the "image_uri" intent extra.
 * initData wires the back button and passes the path to loadImage. loadImage reads only the image
 * bounds first, picks a power-of-two sample size from the screen size with calculateInSampleSize,
 * then decodes the reduced bitmap and hands it to Glide. An OutOfMemoryError during loading is
 * caught and logged instead of crashing the activity.
 */
package com.norbelia.total.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityAgimagePreviewBinding
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ScreenUtil
import com.bumptech.glide.Glide

class AGImagePreviewActivity : AGBaseBindingActivity<ActivityAgimagePreviewBinding>(
    ActivityAgimagePreviewBinding::inflate) {

    private val TAG = "AGImagePreviewActivity"

    override fun getActionBarAndStatusBar() = ActionBarAndStatusBar.FullScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
    }

    private fun initData() {
        mBinding.ivBack.setOnClickListener { finish() }
        val imageUri = intent.getStringExtra("image_uri")

        // When the extra is missing, nothing is loaded and only the back button works.
        imageUri?.let {
            try {
                loadImage(it)
            } catch (_: OutOfMemoryError) {
                LL.e(TAG, "内存溢出")
            }
        }
    }

    /**
     * For example, a 4320x7680 image with a 1080x1920 request has halves of 2160x3840, which fit
     * at 1 and at 2 but not at 4, so the result is 4 and the image decodes at 1080x1920.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                && (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    private fun loadImage(imagePath: String) {
        // 解码位图并计算inSampleSize
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // Because inJustDecodeBounds is set, this call only fills outWidth and outHeight and
        // returns no bitmap, so no pixel memory is spent before the sample size is chosen.
        BitmapFactory.decodeFile(imagePath, options)

        options.inSampleSize = calculateInSampleSize(
            options,
            ScreenUtil.getScreenWidth(this),
            ScreenUtil.getScreenHeight(this)
        )

        // 按采样率解码位图
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(imagePath, options)

        Glide.with(this).load(bitmap).into(mBinding.ivLargeImage)
    }
}
