/*
 * Checks the weather screen's location flow. The screen first asks through a DialogX MessageDialog
 * titled weather_location. Its positive button leads to the system permission request, which the
 * test refuses by calling onRequestPermissionsResult directly. The refusal must show a retry
 * prompt. After the permissions are granted, tapping open must show the test server's weather.
 */
package com.norbelia.total.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGLiveIndexComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun locationRefusedShowsTheRetryWhichThenShowsTheServersWeather() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(AGLiveIndexComposeActivity::class.java,
            Intent(app, AGLiveIndexComposeActivity::class.java)).setup().get()
        // Re-evaluated on each call, it returns the running message dialog titled
        // weather_location, or null while none is shown.
        val ask = { BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().firstOrNull { it.title == activity.getString(R.string.weather_location) } }
        TestKit.waitFor("location asked") { ask() != null }
        ask()!!.dialogImpl.btnSelectPositive.performClick()
        // the system's request, refused
        TestKit.waitFor("the system asked") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // The refusal is delivered by hand, with PERMISSION_DENIED for each of the two location
        // permissions and the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(location.size) { PackageManager.PERMISSION_DENIED })
        val refused = activity.getString(R.string.permission_location_refuse)
        TestKit.waitFor("retry prompt", { TestKit.texts(activity) }) { TestKit.hasText(activity, refused) }

        // The permissions are granted before the retry, so tapping open finds location allowed.
        shadowOf(app).grantPermissions(*location)
        TestKit.click(activity, activity.getString(R.string.open))
        // The wind text comes from the test server's weather data, so its appearance means the
        // server's weather was loaded and shown.
        TestKit.waitFor("weather card", { TestKit.texts(activity) }) { TestKit.hasText(activity, "北风") }
    }
}
