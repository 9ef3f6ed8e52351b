/*
 * Exercises the app's rule utilities under Robolectric, with the test server started once for the
 * class. The VIP checks read the user saved through AGV2UserUtils. The pay and points checks read
 * the admin parameters passed to AnGuoParams.setParams. The launch-count flow reads and writes the
 * "launchCount" int in the default MMKV store, and drives its dialogs and a permission request on
 * a real activity.
 */
package com.norbelia.total.utils

import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestServer
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.utils.pay.AGPayUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the jobs rest on: VIP state, the server's pay and points switches, launch count, time text. */
@RunWith(RobolectricTestRunner::class)
class AGRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reading TestServer.server initialises the shared server before the tests run.
            TestServer.server
        }
    }

    /**
     * Only vip_expiry_time is given, in seconds since the epoch, matching how now is computed
     * below.
     */
    private fun user(expiry: Long) = Gson().fromJson("{\"vip_expiry_time\":$expiry}", AGV2UserInfo::class.java)

    @Test
    fun vipStateFollowsTheExpiryInSeconds() {
        assertFalse("no user", AGVipUtils.isVip())
        val now = System.currentTimeMillis() / 1000
        // The cases: 0 is no VIP, an hour ahead is VIP, an hour past has lapsed, and -1 counts as
        // permanent VIP.
        for ((expiry, vip, permanent) in listOf(Triple(0L, false, false), Triple(now + 3600, true, false),
            Triple(now - 3600, false, false), Triple(-1L, true, true))) {
            AGV2UserUtils.saveLoginParams(user(expiry))
            assertEquals("vip at $expiry", vip, AGVipUtils.isVip())
            assertEquals("permanent at $expiry", permanent, AGVipUtils.isPermanentVip())
        }
    }

    /**
     * Each value is added as a JSON string, so 1 arrives as "1" and Gson converts it to the
     * field's type.
     */
    private fun params(vararg pairs: Pair<String, Any>) = Gson().fromJson(
        JsonObject().apply { pairs.forEach { (k, v) -> addProperty(k, v.toString()) } }, AdminParams::class.java)

    @Test
    fun payAndPointsNeedTheServerSwitchesOn() {
        assertFalse(AGPayUtils.canUsePay())
        assertFalse(AnGuoParams.canUseIntegral())
        AnGuoParams.setParams(params("payment_switch" to 1, "integral_switch" to 1, "pay_alipay_app_id" to "2021"))
        assertTrue(AGPayUtils.canUsePay())
        assertTrue(AnGuoParams.canUseIntegral())
        // payment_switch 0 turns pay off even with an app id, and integral_switch 2 shows that
        // only 1 turns points on.
        AnGuoParams.setParams(params("payment_switch" to 0, "integral_switch" to 2, "pay_alipay_app_id" to "2021"))
        assertFalse(AGPayUtils.canUsePay())
        assertFalse(AnGuoParams.canUseIntegral())
        AnGuoParams.setParams(params("payment_switch" to 1, "integral_switch" to 1))
        assertFalse("no pay app id", AGPayUtils.canUsePay())
    }

    @Test
    fun launchCountStopsAtTenAndPromptsOnlyAtFourAndFive() {
        // A real activity is needed because the flow shows dialogs and requests a permission on
        // it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var after = 0
        MMKV.defaultMMKV().putInt("launchCount", 3) // the app's own start has counted one launch already
        AGLauncherUtils.showRating(activity) { after++ }
        assertEquals("count 3: straight on", 1, after)
        AGLauncherUtils.addLauncherCount()
        AGLauncherUtils.showRating(activity) { after++ }
        // Runs the posted work so the prompt is on screen before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("count 4: the notification step moves the count on", 5, MMKV.defaultMMKV().getInt("launchCount", 0))
        // the prompt's OK, the permission's note's OK, then the system's request refused: the flow goes on
        repeat(2) { TestKit.dialogs(activity).last().dialogImpl.btnSelectPositive.performClick(); TestKit.idle() }
        // The permission request happens asynchronously, so the test waits until Robolectric has
        // recorded it.
        TestKit.waitFor("the system asked") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric records permission requests but does not answer them, so the refusal is
        // delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        TestKit.idle()
        assertEquals("count 4: refused, on", 2, after)
        val before = after
        AGLauncherUtils.showRating(activity) { after++ }
        assertEquals("count 5: waits for the rating prompt", before, after)
        // Twenty more from 5 would reach 25, but the count is capped at 10.
        repeat(20) { AGLauncherUtils.addLauncherCount() }
        assertEquals(10, MMKV.defaultMMKV().getInt("launchCount", 0))
        // Past the prompting counts, showRating calls straight back and adds one.
        AGLauncherUtils.showRating(activity) { after++ }
        assertEquals(before + 1, after)
    }

    @Test
    fun timeTextShowsHoursOnlyWhenThereAreSomeOrAsked() {
        // 125,000 ms is 2 min 5 s, and since there are no hours the hour field is left out.
        assertEquals("02:05", AGTimeUtils.stringForTime(125_000))
        assertEquals("01:02:05", AGTimeUtils.stringForTime(3_725_000))
        // The boolean overload forces the hour field, so it shows as 00.
        assertEquals("00:02:05", AGTimeUtils.stringForTime(true, 125_000))
        // 36 hours after the epoch is 1970-01-02 12:00 UTC, which stays 1970-01-02 in every zone
        // from UTC-12 to UTC+11.
        assertEquals("1970-01-02", AGTimeUtils.formatTime(86_400_000L + 3_600_000L * 12, "yyyy-MM-dd"))
    }
}
