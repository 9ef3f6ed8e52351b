package com.norbelia.total.net.retrofit.constant

import com.norbelia.total.AGBase

object ServerUrlConfig {
    val ANGUO_BASE_URL: String = System.getProperty("anguo.server") ?:
        "https://" + (if (AGBase.mDebug) "t-" else "") + "api.appserver.example"

    val ANGUO_PY_BASE_URL = System.getProperty("anguo.server") ?: "https://" + (if (!AGBase.mDebug) "" else "t-") + "py.appserver.example"

    val ANGUO_IMAGES_BASE_URL = System.getProperty("anguo.server")?.let { "$it/api/v1/qiniu/file/" } ?: "https://images.example/"

    val ANGUO_STATIC_FILES_BASE_URL = System.getProperty("anguo.server")?.let { "$it/api/v1/qiniu/file/" } ?: "https://static-files.example/"
}
