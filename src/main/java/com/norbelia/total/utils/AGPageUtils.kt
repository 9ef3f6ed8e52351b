/*
 * Singleton of navigation helpers, each of which builds an explicit Intent for one in-app screen
 * and starts it from the given Context. The debug screen opens only when AGBase.mDebug is set, and
 * video preview passes its target as a string extra. The two image preview methods first write the
 * bitmap as a PNG into the cache directory, then hand its absolute path to a viewer.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.norbelia.total.AGBase
import com.norbelia.total.activity.AGAboutComposeActivity
import com.norbelia.total.activity.AGDebugActivity
import com.norbelia.total.activity.AGImagePreviewActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.activity.integral.WithDrawActivity
import com.norbelia.total.activity.integral.WithdrawHistoryActivity
import com.norbelia.total.activity.ui.activity.AGVideoPlayerActivity
import java.io.File
import java.io.FileOutputStream

object AGPageUtils {

    private const val TAG = "AGPageUtils"

    /**
     * No helper here adds FLAG_ACTIVITY_NEW_TASK, so callers pass a Context that can start
     * activities without it, such as an Activity.
     */
    fun openExchangeVip(context: Context) {
        val intent = Intent(context, ExchangeVipActivity::class.java)
        context.startActivity(intent)
    }

    fun openVip(context: Context) {
        val intent = Intent(context, VipOpenActivity::class.java)
        context.startActivity(intent)
    }

    fun openExchangeGift(context: Context) {
        val intent = Intent(context, IntegralSystemActivity::class.java)
        context.startActivity(intent)
    }

    fun openWithDraw(context: Context) {
        val intent = Intent(context, WithDrawActivity::class.java)
        context.startActivity(intent)
    }

    fun enterDebugActivity(context: Context) {
        // When debug mode is off, the call does nothing and gives the caller no feedback.
        if (AGBase.mDebug){
            val intent = Intent(context, AGDebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun enterWithDrawHistory(context: Context) {
        val intent = Intent(context, WithdrawHistoryActivity::class.java)
        context.startActivity(intent)
    }

    fun enterIntegralActivity(context: Context) {
        val intent = Intent(context, IntegralActivity::class.java)
        context.startActivity(intent)
    }

    fun openTheme(context: Context) {
        val themeIntent = Intent(context, AGThemeComposeActivity::class.java)
        context.startActivity(themeIntent)
    }


    /**
     * The target string is passed unchanged under the extra key "uri"; the player decides how to
     * parse it.
     */
    fun preViewVideo(context: Context, uriStr: String) {
        val intent = Intent(context, AGVideoPlayerActivity::class.java)
        intent.putExtra("uri", uriStr)
        context.startActivity(intent)
    }

    fun preViewVideo(context: Context, file: File) {
        // File.toURI yields a "file:" URI, e.g. /data/x.mp4 becomes "file:/data/x.mp4", which is
        // then routed through the string overload.
        preViewVideo(context, file.toURI().toString())
    }

    fun about(context: Context) {
        val aboutIntent = Intent(context, AGAboutComposeActivity::class.java)
        context.startActivity(aboutIntent)
    }

    fun goHome(context: Context) {
        IntentUtils.onKeyHome(context)
    }

    /**
     * The file name depends only on AGTimeUtils.currentTimeByFile, so two calls with the same
     * value reuse one path; any old file is deleted first so the new bitmap replaces it.
     */
    fun preViewBigImg(context: Context, bitmap: Bitmap) {
        val cachePath =
            File(
                context.cacheDir,
                "shared_image_${AGTimeUtils.currentTimeByFile}.png"
            )
        if (cachePath.exists()) {
            cachePath.delete()
        }

        FileOutputStream(cachePath).use {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100, it
            )
            val intent =
                Intent(context, AGImagePreviewActivity::class.java)
            // The viewer receives a plain filesystem path under "image_uri", not a content URI.
            intent.putExtra("image_uri", cachePath.absolutePath)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
    }

    /**
     * Prepares the cache file the same way as preViewBigImg but opens it through
     * IntentUtils.openImage instead of the in-app preview screen.
     */
    fun preViewBigImgBySystem(context: Context, bitmap: Bitmap) {
        val cachePath =
            File(
                context.cacheDir,
                "shared_image_${AGTimeUtils.currentTimeByFile}.png"
            )
        if (cachePath.exists()) {
            cachePath.delete()
        }

        FileOutputStream(cachePath).use {
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100, it
            )
            IntentUtils.openImage(context, cachePath.absolutePath)
        }
    }
}
