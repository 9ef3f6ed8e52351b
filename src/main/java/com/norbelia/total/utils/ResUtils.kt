/*
 * Looks up a mipmap resource ID by name at runtime; Android returns 0 when no such resource
 * exists.
 */
package com.norbelia.total.utils

import android.content.Context

object ResUtils {

    /**
     * 获取 mipmap 资源 ID
     */
    fun getMipmapRes(context: Context, resName: String): Int {
        return context.resources.getIdentifier(
            resName,
            "mipmap",
            context.packageName
        )
    }

}
