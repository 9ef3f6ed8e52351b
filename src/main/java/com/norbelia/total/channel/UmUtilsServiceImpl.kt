/*
 * Gates every statistics call on one started flag and times each activity from resume to pause.
 * init sets started only when appKey is non-empty, so an empty key makes every reporting method
 * return at once; preInit only records the manifest channel. Times use
 * SystemClock.elapsedRealtime, which wall-clock changes do not move.
 */
package com.norbelia.total.channel

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ManifestUtils

/**
 * The statistics channel of this build (友盟 in the store builds). preInit runs before the user's
 * consent and collects nothing; init (after consent) turns collection on. Events and page times
 * go to the log.
 */
object UmUtilsServiceImpl {

    private const val TAG = "UmUtilsServiceImpl"

    private var channel = ""
    private var appKey = ""
    private var debug = false
    private var started = false
    /**
     * Keyed by activity class name, so two live instances of one class share an entry, and a later
     * resume overwrites the earlier start time.
     */
    private val resumedAt = HashMap<String, Long>()

    fun preInit(context: Context) {
        channel = ManifestUtils.getMetadata(context, "UMENG_CHANNEL")
        LL.e(TAG, "preInit channel=$channel")
    }

    fun init(context: Context, appKey: String, isDebug: Boolean) {
        this.appKey = appKey
        this.debug = isDebug
        started = appKey.isNotEmpty()
        LL.e(TAG, "init appKey=$appKey channel=$channel debug=$isDebug started=$started")
    }

    fun onResume(activity: Activity) {
        if (!started) return
        resumedAt[activity.javaClass.name] = SystemClock.elapsedRealtime()
    }

    fun onPause(activity: Activity) {
        if (!started) return
        // remove gives null for a pause with no recorded resume, such as an activity resumed
        // before started became true, and then nothing is reported.
        val start = resumedAt.remove(activity.javaClass.name) ?: return
        LL.e(TAG, "page ${activity.javaClass.simpleName} ${SystemClock.elapsedRealtime() - start} ms")
    }

    fun onEvent(context: Context, eventId: String) {
        if (!started) return
        LL.e(TAG, "event $eventId")
    }

    fun onEvent(context: Context, eventId: String, label: String) {
        if (!started) return
        LL.e(TAG, "event $eventId $label")
    }

    fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {
        if (!started) return
        LL.e(TAG, "event $eventId $map")
    }
}
