package com.norbelia.total.channel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norbelia.total.R
import com.norbelia.total.utils.AGMarketUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.utils.UmUtils
import com.hjq.toast.Toaster
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * App update: the check against the server's version of this app and the APK download.
 */
object XUpdateServiceImpl {

    private const val TAG = "XUpdateServiceImpl"

    private var client: OkHttpClient? = null
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(application: Application) {
        client = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .build()
        LL.e(TAG, "init ${application.packageName}")
    }

    /**
     * Compares the server's version of this app (the params JustOneNet stored) with the installed
     * one; only a newer version gets the update dialog. Google Play builds update through the store.
     */
    fun update(activity: Activity) {
        if (UmUtils.isGoogle()) {
            return
        }
        val params = AnGuoParams.getNetWorkParams() ?: return
        if (params.down_app_url.isNullOrEmpty()) {
            return
        }
        val serverVersionCode = params.version_code.toIntOrNull() ?: return
        if (serverVersionCode > AppUtils.getVersionCode(activity)) {
            AGMarketUtils().checkUpdate(activity, params)
        }
    }

    /**
     * Downloads the APK at downAppUrl to MarketUtils.getDownFilePath, then calls onSuccess and
     * starts the install, both on the main thread.
     */
    fun downApp(context: Context, downAppUrl: String, onSuccess: () -> Unit) {
        val target = File(MarketUtils.getDownFilePath(context, downAppUrl))
        val httpClient = client ?: OkHttpClient().also { client = it }
        Toaster.show(R.string.start_download)
        executor.execute {
            try {
                target.parentFile?.mkdirs()
                val part = File(target.path + ".part")
                httpClient.newCall(Request.Builder().url(downAppUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("HTTP ${response.code}")
                    }
                    part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                if (!part.renameTo(target)) {
                    throw IOException("cannot move ${part.path}")
                }
                mainHandler.post {
                    onSuccess()
                    if (context is Activity) {
                        AGMarketUtils().installApk(context, target)
                    } else {
                        MarketUtils.installApk(context, target)
                    }
                }
            } catch (e: Exception) {
                LL.e(TAG, "download $downAppUrl", e)
                mainHandler.post { Toaster.show(R.string.download_fail) }
            }
        }
    }
}
