package com.norbelia.total

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager for this test's app, as the merged manifest's startup provider sets it up on a device
 * (Robolectric runs no startup provider; androidx.work.testing is not on the class path). The instance of
 * an earlier test's app is dropped first. Robolectric leaves the app's process name unset, so the default
 * process is named here; else WorkManager takes this for another process and runs no work.
 */
object TestWorkManager {
    fun init(context: Context) {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.setDefaultProcessName(context.packageName).build())
    }
}
