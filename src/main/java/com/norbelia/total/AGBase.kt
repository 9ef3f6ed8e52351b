/*
 * Sets up process-wide services: init installs MultiDex, hands OkHttpUtils one shared client, and
 * clears old logs in the background. Set mDebug before init, since only client building reads it;
 * init never assigns mContext.
 */
package com.norbelia.total

import android.app.Application
import androidx.multidex.MultiDex
import com.norbelia.total.utils.AGFileUtils
import com.zhy.http.okhttp.OkHttpUtils
import io.nerdythings.okhttp.profiler.OkHttpProfilerInterceptor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object AGBase {
    lateinit var mContext: Application

    var mDebug: Boolean = false

    fun init(context: Application) {
        MultiDex.install(context)
        initOKHttpUtils()
        initLog(context)
    }

    private fun initLog(context: Application) {
        // Runs deleteOldLogFile on an IO thread so file deletion does not block the caller of
        // init.
        Observable.create<Any> {
            AGFileUtils.deleteOldLogFile(context)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun initOKHttpUtils() {

        val builder = OkHttpClient.Builder()

        if (mDebug) {
            builder.addInterceptor(OkHttpProfilerInterceptor())
        }

        // Connect and read timeouts are 20 seconds each.
        val mOkHttpClient = builder
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS).build()
        OkHttpUtils.initClient(mOkHttpClient)
    }
}
