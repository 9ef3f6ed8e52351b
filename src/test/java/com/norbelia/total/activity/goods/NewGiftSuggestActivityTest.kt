/*
 * Checks the 1000-point threshold for suggesting a gift. With 999 points the screen shows a
 * message giving the current total and the limit, and offers the points screen. After one more
 * point, 1000 in total, the message is gone and the commit button opens the feedback form. That
 * form receives its title, hint and category as extras.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.camera.TestKit.addPoints
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.hasText
import com.norbelia.camera.TestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewGiftSuggestActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Read only so that the shared server object initializes before the test.
            TestServer.server
        }
    }

    @Test
    fun below1000PointsTheLimitFrom1000TheFeedbackForm() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        addPoints(app, 999, "任务")
        val controller = Robolectric.buildActivity(NewGiftSuggestActivity::class.java, Intent(app, NewGiftSuggestActivity::class.java)).setup()
        val a = controller.get()
        waitFor("the limit text") { hasText(a, "您当前有 999 积分，积分达到 1000 后才能提交礼品建议") }
        click(a, app.getString(R.string.my_integral))
        assertEquals(IntegralActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        addPoints(app, 1, "任务")
        // The point is added on the server only; pausing and resuming the screen runs its resume
        // path again, which picks up the new balance of 1000.
        controller.pause().resume()
        waitFor("from 1000 the suggestion") { !hasText(a, "您当前有") }
        click(a, app.getString(R.string.commit_i_want_gift))
        val feedback = shadowOf(a).nextStartedActivity
        assertEquals(AGFeedBackActivity::class.java.name, feedback.component!!.className)
        // The extras are checked in the same order as the keys title, contentHint and category.
        assertEquals(listOf(app.getString(R.string.commit_i_want_gift), app.getString(R.string.i_wnat_gift_required), "新增礼品建议"),
            listOf("title", "contentHint", "category").map { feedback.getStringExtra(it) })
    }
}
