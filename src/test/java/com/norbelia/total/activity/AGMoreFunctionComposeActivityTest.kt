/*
 * Tests the more-functions screen under two channels. With the default channel, each of three
 * labels starts its own activity. When the UMENG_CHANNEL meta-data is changed to google, the
 * market entry instead shows a download dialog, and pressing OK must install the market APK.
 */
package com.norbelia.total.activity

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.dialogs
import com.norbelia.camera.TestKit.texts
import com.norbelia.camera.TestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGMoreFunctionComposeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun eachEntryOpensItsScreenOnTheVivoChannelTheAppsAreListedInTheApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(AGMoreFunctionComposeActivity::class.java,
            Intent(app, AGMoreFunctionComposeActivity::class.java)).setup().get()
        // Pairs each label resource with the activity class its click must start.
        val rows = listOf(
            R.string.weather_location to AGWeatherComposeActivity::class.java,
            R.string.currency_conversion to AGCurrencyActivity::class.java,
            R.string.developers_others_app to AGMarketActivity::class.java,
        )
        // nextStartedActivity removes one intent per call, so each pass checks only the intent its
        // own click started.
        for ((text, screen) in rows) {
            click(activity, app.getString(text))
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // Counts on-screen texts equal to any label. With three labels, 3 means each appears once,
        // provided none is repeated.
        assertEquals(3, texts(activity).count { t -> rows.any { app.getString(it.first) == t } })
    }

    @Test
    fun onAChannelWithoutItsOwnStoreTheMarketAppIsDownloadedAndInstalled() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Changes the channel in the package's stored meta-data before the activity is created, so
        // the screen reads google when it starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", "google")
        val activity = Robolectric.buildActivity(AGMoreFunctionComposeActivity::class.java,
            Intent(app, AGMoreFunctionComposeActivity::class.java)).setup().get()
        click(activity, app.getString(R.string.developers_others_app))
        // The dialog appears asynchronously, so the test waits for it before reading its title.
        waitFor("the market app's download offered") { dialogs(activity).isNotEmpty() }
        assertEquals(app.getString(R.string.app_download_title), dialogs(activity).single().title)
        // Gives the single dialog and the APK path to TestKit.installsOnOk, which carries the
        // install check.
        TestKit.installsOnOk(activity, dialogs(activity).single(), "apk/com.norbelia.market.apk")
    }
}
