/*
 * Tests the other-apps market screen against the test server, with one listed package (notes)
 * faked as installed and launchable. The screen is built, and the titles are read from the
 * RecyclerView's rows as they appear. The toolbar's SearchView narrows the list by name, and
 * tapping a package that is not installed starts a market details page. With the query cleared,
 * the installed entry's button starts that package's launcher activity. Each step waits for the
 * list first, because rows arrive asynchronously.
 */
package com.norbelia.total.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.camera.TestKit.idle
import com.norbelia.camera.TestKit.views
import com.norbelia.camera.TestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGMarketActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun theServersOtherAppsSearchMarketPageAndOpeningAnInstalledOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted on the application before the activity is built, so the screen already holds it
        // when it first loads the list.
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS")
        // the notes app is installed in the version the server lists
        val notes = "com.norbelia.notes"
        val main = ComponentName(notes, "$notes.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = notes; versionName = "1.2.0"
            applicationInfo = ApplicationInfo().apply { packageName = notes }
        })
        // These lines give the package a MAIN/LAUNCHER activity, which is the component the final
        // assertion expects to be started.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val activity = Robolectric.buildActivity(AGMarketActivity::class.java,
            Intent(app, AGMarketActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvOtherApp)
        // Keeps only the title TextViews of rows that are laid out, in view order, so the result
        // changes as the list is filtered.
        fun titles() = views(list).filter { it.id == R.id.tvIOATitle }.map { (it as TextView).text.toString() }
        // Comparing as sets ignores row order. The screen's own app must not be among the three
        // names.
        waitFor("the other apps, without this one") { titles().toSet() == setOf("极简记账", "天天天气", "应用市场") }

        // The search item belongs to the first Toolbar in the window, and its action view is the
        // SearchView that filters the list.
        val search = views(activity.window.decorView).filterIsInstance<Toolbar>().first()
            .menu.findItem(R.id.ag_menu_main_search).actionView as SearchView
        // Passing false only sets the text without submitting, so the filtering must follow text
        // changes.
        search.setQuery("天气", false)
        waitFor("found by name") { titles() == listOf("天天天气") }
        // After filtering, one row is left, so child 0 is the weather entry. Its package is not
        // installed, so the click must open its market page.
        list.getChildAt(0).performClick()
        assertEquals("market://details?id=com.norbelia.weather", shadowOf(activity).nextStartedActivity.dataString)

        // An empty query must bring back all three rows.
        search.setQuery("", false)
        waitFor("all again") { titles().size == 3 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvIOATitle).text == "极简记账" }
            .findViewById<android.view.View>(R.id.downBtn).performClick()
        idle()
        // This intent is read from the application's shadow, not the activity's, because the
        // installed app is started by component.
        assertEquals(main, shadowOf(app).nextStartedActivity.component)
    }
}
