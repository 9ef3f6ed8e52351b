/*
 * Drives the login screen's three ways in. Phone login takes an SMS code, refuses a wrong one, and
 * returns the user once the terms are ticked. QQ login, fed a response through the Tencent SDK's
 * result handler, opens the bind-phone sheet for an unbound identity, and recreation must drop
 * every open dialog fragment. WeChat login, with a signed com.tencent.mm package installed, sends
 * SendAuth. The answer, routed to WXEntryActivity, binds a phone the first time and logs straight
 * in afterwards. Every activity built through start is destroyed after each test, so no screen
 * stays registered on the shared EventBus.
 */
package com.norbelia.total.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.total.R
import com.norbelia.camera.TestKit
import com.norbelia.camera.TestKit.waitFor
import com.norbelia.camera.TestServer
import com.norbelia.camera.wxapi.WXEntryActivity
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.country.VH
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AGLoginActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Holds the controller of every activity built through start, so destroy can tear each one
     * down after the test.
     */
    private val started = ArrayList<ActivityController<*>>()

    /**
     * Builds the activity and runs setup, which takes it through create, start and resume, then
     * records the controller. The intent defaults to a plain one for that class.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup().also { started.add(it) }

    /** The app's EventBus outlives a test: screens left registered would answer the next test's events. */
    @After
    fun destroy() = started.forEach { it.destroy() }

    @Test
    fun phoneLoginWithTheSmsCodeReturnsTheUser() {
        val controller = start(AGLoginActivity::class.java)
        // The phone_login text appears on more than one node; the last of them is the one clicked.
        compose.onAllNodesWithText(app.getString(R.string.phone_login)).onLast().performClick()
        val phone = "13800001234"
        // The first settable text field is the phone number and the second is the SMS code.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText(app.getString(R.string.send)).performClick()
        waitFor("the code sent") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.send_sms_success) }
        // Sending starts a countdown that shows 60 s right away.
        compose.onNodeWithText("60 s").assertExists()

        // the login button stays off until the terms are agreed
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("000000")
        compose.onNodeWithText(app.getString(R.string.login)).performClick()
        compose.waitForIdle()
        // Without the terms agreed, pressing login sends nothing, so the token stays empty.
        assertTrue(TokenManager.token.isEmpty())
        val boxes = compose.onAllNodes(isToggleable())
        // Ticks every toggleable node, which are the agreement boxes.
        repeat(boxes.fetchSemanticsNodes().size) { boxes[it].performClick() }
        compose.onNodeWithText(app.getString(R.string.login)).performClick()
        // With the terms agreed, the wrong code 000000 reaches the server and comes back with its
        // 验证码错误 message as a toast.
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        // The test server hands out the code it sent to that phone under area code 86.
        val code = TestServer.server.smsCode("86", phone)
        compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(code)
        compose.onNodeWithText(app.getString(R.string.login)).performClick()
        // A successful login finishes the screen with RESULT_OK and the user in the user_info
        // extra.
        waitFor("the login screen returning") { controller.get().isFinishing }
        assertTrue(TokenManager.token.isNotEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertTrue(shadowOf(controller.get()).resultIntent.hasExtra("user_info"))
    }

    @Test
    fun qqLoginOfAnUnboundIdentityOpensTheBindPhoneSheet() {
        // The app's network params are loaded first, and the wait covers their asynchronous
        // arrival.
        JustOneNet.initNetWorkParams(app)
        waitFor("the app's params") { AnGuoParams.getNetWorkParams() != null }
        start(AGLoginActivity::class.java)
        compose.onNodeWithText(app.getString(R.string.qq_login)).performClick()
        Thread.sleep(600) // past FastClickUtils' interval
        compose.onNodeWithText(app.getString(R.string.lib_agree)).performClick() // the agreement sheet
        // what the QQ client would answer (the stand-in has none: only this call hands it a result)
        val answer = JSONObject().put("ret", 0).put("openid", "qq-openid-1").put("access_token", "t").put("expires_in", 600)
        // Answers the login request through the SDK's static result handler with ret 0 and a new
        // openid. That identity has no bound phone, so the bind sheet must open.
        Tencent.onActivityResultData(Tencent.REQUEST_LOGIN, Activity.RESULT_OK, Intent().putExtra(Tencent.KEY_RESPONSE, answer.toString()), null)
        waitFor("the bind sheet") { runCatching { compose.onNodeWithText(app.getString(R.string.bind_phone)).assertExists() }.isSuccess }
        // the QQ session is still valid: the next press logs in with it at once
        Thread.sleep(600)
        compose.onNodeWithText(app.getString(R.string.qq_login)).performClick()
        // The first sheet is still shown, so the second press adds another and two bind_phone
        // nodes exist.
        waitFor("a second bind sheet") { compose.onAllNodesWithText(app.getString(R.string.bind_phone)).fetchSemanticsNodes().size == 2 }
        // a rotation with these and the framework's other dialog fragments shown: their callbacks gone, they close, no crash
        val login = started.last()
        val activity = login.get() as FragmentActivity
        // A permission sheet and the close-ad tips dialog are added on top of the two bind sheets,
        // which makes four DialogFragments before recreation.
        AGBottomDialogUtils.requestPermission(activity, "位置", "", listOf(PermissionBean(Manifest.permission.ACCESS_FINE_LOCATION, 0, "位置", ""))) {}
        AGDialogUtils.showCloseAdTipsDialog(activity, object : CloseAdTipsDialogListener {
            override fun onCancelClick() {}; override fun onOpenVipClick() {}; override fun onOpenVipAndLookAdClick() {} })
        compose.waitForIdle()
        assertEquals(4, activity.supportFragmentManager.fragments.count { it is DialogFragment })
        // After recreation, none of the four dialog fragments may be restored.
        login.recreate()
        compose.waitForIdle()
        assertEquals(0, (login.get() as FragmentActivity).supportFragmentManager.fragments.count { it is DialogFragment })
    }

    @Test
    fun wechatLoginSendsSendAuthAndItsAnswerLogsInBindingThePhoneTheFirstTime() {
        JustOneNet.initNetWorkParams(app)
        waitFor("the app's params") { AnGuoParams.getNetWorkParams() != null }
        // WeChat is installed, signed with the certificate the SDK checks for
        val cert = Regex("308202eb[0-9a-f]+").find(String(javaClass.classLoader.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!.readBytes(), Charsets.ISO_8859_1))!!.value
        // Installing com.tencent.mm with that signature lets the SDK treat WeChat as installed and
        // send its request.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            signatures = arrayOf(Signature(cert))
        })
        val login = start(AGLoginActivity::class.java).get()
        // A single toggleable node here: the agreement box, ticked before WeChat login.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText(app.getString(R.string.wechat_login)).performClick()
        // The SDK starts WeChat from the application context, so the request is taken from the
        // app's started activities.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        // Rebuilds the request from the sent extras to check its scope and to reuse its state in
        // the answer.
        val req = SendAuth.Req(sent.extras)
        assertEquals("snsapi_userinfo", req.scope)

        // WeChat's answer to WXEntryActivity, sent the way WeChat sends it (a code stands for one WeChat user)
        fun answer(err: Int = BaseResp.ErrCode.ERR_OK): Intent {
            val bundle = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
            SendAuth.Resp().apply { code = "wx-code-1"; state = req.state; errCode = err }.toBundle(bundle)
            MMessageActV2.send(app, MMessageActV2.Args().apply {
                targetPkgName = app.packageName
                targetClassName = WXEntryActivity::class.java.name
                content = "weixin://sendresp?appid=wx-app-camera"
                this.bundle = bundle
            })
            return shadowOf(app).nextStartedActivity
        }
        // not bound yet: the bind-phone sheet, SMS login, then the bind
        start(WXEntryActivity::class.java, answer())
        waitFor("the bind sheet") { runCatching { compose.onNodeWithText(app.getString(R.string.bind_phone)).assertExists() }.isSuccess }
        // the area code picked from the country list (assets/code.json)
        compose.onNodeWithText("+86").performClick()
        // Finds the RecyclerView of the dialog fragment tagged country; it is null until that
        // dialog's view exists.
        val countries = { (login.supportFragmentManager.findFragmentByTag("country") as? DialogFragment)?.view?.findViewById<RecyclerView>(R.id.rv_country) }
        waitFor("the country list") { countries()?.findViewHolderForAdapterPosition(0) != null }
        val row = countries()!!.findViewHolderForAdapterPosition(0) as VH
        // The area code of the first row, with its + removed, is used for both the label check and
        // the SMS code lookup.
        val area = row.tvCode.text.removePrefix("+").toString()
        row.itemView.performClick()
        waitFor("the picked area code") { runCatching { compose.onNodeWithText("+$area").assertExists() }.isSuccess }
        val phone = "13800005555"
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText(app.getString(R.string.send)).performClick()
        waitFor("the code sent") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.send_sms_success) }
        // The server's code is looked up by the picked area code, not 86.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(TestServer.server.smsCode(area, phone))
        // Ticks the one agreement box still off.
        compose.onNode(isToggleable() and isOff()).performClick()
        // The login button is scrolled into view before it is clicked.
        compose.onNodeWithText(app.getString(R.string.login)).performScrollTo().performClick()
        waitFor("the login screen closing") { login.isFinishing }

        // bound now: the same WeChat user logs straight in as that phone's user
        TokenManager.token = ""
        val wx = start(WXEntryActivity::class.java, answer()).get()
        waitFor("logged in") { wx.isFinishing && TokenManager.token.isNotEmpty() }
        // The server's user info for the new token must carry the phone bound above.
        assertEquals(phone, TestKit.call("GET", "/api/v2/userInfo", token = TokenManager.token).getAsJsonObject("data")["phone_number"].asString)
        // a cancelled authorization closes the entry screen too
        assertTrue(start(WXEntryActivity::class.java, answer(BaseResp.ErrCode.ERR_USER_CANCEL)).get().isFinishing)
    }
}
