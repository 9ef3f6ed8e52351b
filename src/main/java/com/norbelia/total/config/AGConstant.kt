package com.norbelia.total.config

import android.content.Context

object AGConstant {

    /**
     * The help page of this app on the docs site, found by its package name like the privacy page.
     */
    fun getHelpUrl(context: Context): String {
        return "https://docs.example/docs/app-help/${context.packageName}"
    }

    object Weather {
        /**
         * Posting again with this id replaces the weather notification already shown.
         */
        const val WEATHER_NOTIFICATION_ID = 1001
        const val WEATHER_OPEN_NOTIFICATION = "WEATHER_OPEN_NOTIFICATION"
        const val WEATHER_WORKER_TAG = "weather_worker_tag"
        const val AUTO_CANCEL = false
        const val REPEAT_INTERVAL = 24L
    }

}
