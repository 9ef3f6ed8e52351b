/*
 * Builds gallery picker and material-style configuration objects for picking images or videos, and
 * turns a picked item's content URI back into a file. createGalleryConfigs filters on one media
 * type, sorts newest-modified first, names files from the app name plus a timestamp and chooses a
 * jpg or mp4 extension. createMaterialGalleryConfig reads its text and colours from resources.
 * getFileFromScanEntity uses the private helper, which queries the content resolver and reads the
 * DATA column of the first row. The object holds no state, so calls can come in any order.
 */
package com.norbelia.total.image.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.norbelia.total.R
import com.norbelia.total.image.gallery.args.CameraConfig
import com.norbelia.total.image.gallery.args.FileConfig
import com.norbelia.total.image.gallery.args.GalleryConfigs
import com.norbelia.total.image.gallery.args.GridConfig
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.args.MaterialGalleryConfig
import com.norbelia.total.image.material.args.MaterialTextConfig
import com.norbelia.total.utils.AppUtils
import java.io.File

object GalleryUtils {

    fun createGalleryConfigs(
        context: Context,
        isVideo: Boolean,
        maxCount: Int,
        crop: Boolean = false
    ): GalleryConfigs {
        // The list always holds exactly one media type, chosen by isVideo.
        val galleryTypeList: List<Int> = if (isVideo) {
            listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        } else {
            listOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        }

        val saveDirName = Environment.DIRECTORY_PICTURES
        val checkDrawableId = R.drawable.simple_app_selector_gallery_item_check
        // Each name is the app name followed by the current millisecond time, so repeated calls
        // give fresh names; the two names can differ if the clock ticks between them.
        val saveImageName =
            AppUtils.getAppName(context) + System.currentTimeMillis()
        val tempImageName = AppUtils.getAppName(context) + System.currentTimeMillis()
        val allName = context.getString(R.string.all_name)
        val cameraTitle = context.getString(R.string.camera)
        // This is true only for a single video entry; with the one-element list above it matches
        // isVideo and picks "mp4" over "jpg".
        val isVideoFilter =
            galleryTypeList.size == 1 && galleryTypeList.contains(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        val gridItemConfig: GridConfig =
            GridConfig(3, 1)
        // The selection list starts empty on every call.
        val tempSelectList: MutableList<String> = java.util.ArrayList()
        return GalleryConfigs(
            tempSelectList,
            galleryTypeList,
            "DESC" to MediaStore.Files.FileColumns.DATE_MODIFIED,
            false,
            true,
            crop,
            crop,
            maxCount,
            null,
            FileConfig(
                saveDirName,
                saveDirName,
                saveImageName,
                if (isVideoFilter) {
                    "mp4"
                } else {
                    "jpg"
                },
                tempImageName
            ), gridItemConfig,
            CameraConfig(cameraTitle, 16f, 0, 0, 0, 0, checkDrawableId)
        )
    }

    /**
     * tipsId must be a string resource ID, or getString throws Resources.NotFoundException.
     */
    fun createMaterialGalleryConfig(context: Context, tipsId: Int): MaterialGalleryConfig {
        return MaterialGalleryConfig(
            MaterialTextConfig(
                context.getString(tipsId),
                0f,
                context.resources.getColor(R.color.colorWhite)
            ), 0f, 0, context.resources.getColor(R.color.color_main), context.resources.getColor(
                R.color.color_main
            ), 0, context.resources.getColor(R.color.color_main)
        )
    }

    /**
     * Returns null when the URI yields no row or no path.
     */
    fun getFileFromScanEntity(context: Context, scanEntity: ScanEntity): File? {
        val contentFilePathFromUri = getContentFilePathFromUri(context, scanEntity.uri)
        return contentFilePathFromUri?.let {
            File(it)

        }
    }


    /**
     * A null projection fetches all columns. A null cursor or an empty result returns null, and a
     * missing DATA column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private fun getContentFilePathFromUri(context: Context, contentUri: Uri): String? {
        // 查询语句
        val cursor = context.contentResolver.query(contentUri, null, null, null, null)

        var filePath: String? = null

        // 如果 cursor 不为空，moveToFirst() 返回 true 时从 cursor 中获取文件路径，然后关闭 cursor
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The Video DATA constant names the same column shared by all media types, so it
                // also works for images.
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
            }
            cursor.close()
        }
        return filePath
    }
}
