/*
 * Walks through first startup, from the splash screen to the main screen. Without consent, the
 * splash opens the policy agreement screen. Refusing finishes that screen and stores no consent.
 * Agreeing stores consent and starts the splash again. The policy screen is built twice from the
 * same intent: once to refuse and once to agree, so each path starts from a fresh instance. The
 * second splash finally opens the main screen named in the main_activity_name extra.
 */
package com.norbelia.total.activity.base

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.TestWorkManager
import com.norbelia.total.activity.PolicyAgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AGNewSplashActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun splashAsksForConsentThenGoesOnToTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestWorkManager.init(app)
        val start = Intent(app, AGNewSplashActivity::class.java)
            .putExtra("main_activity_name", ExampleMainActivity::class.java.name)
        val splash = Robolectric.buildActivity(AGNewSplashActivity::class.java, start).setup().get()
        val toPolicy = shadowOf(splash).nextStartedActivity
        assertEquals(PolicyAgreementActivity::class.java.name, toPolicy.component!!.className)

        val refused = Robolectric.buildActivity(PolicyAgreementActivity::class.java, toPolicy).setup().get()
        refused.findViewById<TextView>(R.id.tvAPAUnAgree).performClick()
        assertTrue(refused.isFinishing)
        assertFalse(AnGuo.isAgreePrivacyPolicy())

        val policy = Robolectric.buildActivity(PolicyAgreementActivity::class.java, toPolicy).setup().get()
        assertEquals("美颜相机", policy.findViewById<TextView>(R.id.tv_apa_appname).text.toString())
        val info = policy.findViewById<TextView>(R.id.tvAPAInfoStr)
        val links = (info.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // The info text must contain exactly two clickable spans; the first is expected to open
        // the privacy page for this package.
        assertEquals(2, links.size)
        links[0].onClick(info)
        assertTrue(shadowOf(policy).nextStartedActivity.dataString!!.endsWith("app-privacy/" + app.packageName))

        // The agree button's background is expected to be a GradientDrawable filled with
        // color_main.
        assertEquals(app.getColor(R.color.color_main), (policy.findViewById<TextView>(R.id.rtvAPAAgreeAndEnter).background as GradientDrawable).color!!.defaultColor)
        policy.findViewById<TextView>(R.id.rtvAPAAgreeAndEnter).performClick()
        // Consent is checked only after the main looper is idled, so any work posted by the click
        // has already run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AnGuo.isAgreePrivacyPolicy())
        val again = shadowOf(policy).nextStartedActivity
        assertEquals(AGNewSplashActivity::class.java.name, again.component!!.className)

        // not VIP: the ad splash decision; the server's startup_strategy 2 opens the main screen
        val splash2 = Robolectric.buildActivity(AGNewSplashActivity::class.java, again).setup().get()
        assertEquals(ExampleMainActivity::class.java.name, shadowOf(splash2).nextStartedActivity.component!!.className)
    }
}
