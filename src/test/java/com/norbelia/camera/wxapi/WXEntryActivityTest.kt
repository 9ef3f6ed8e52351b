package com.norbelia.camera.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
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

    private fun until(what: String, cond: () -> Boolean) {
        repeat(50) {
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(cond).getOrDefault(false)) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** What WeChat sends back to WXEntryActivity after the user allows the login. */
    private fun authResponse(code: String): Intent {
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }
        val content = "weixin://sendresp"
        val version = 0x27000D00
        return Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"))
    }

    @Test
    fun anUnboundWechatUserBindsAPhoneAndIsThenLoggedInByWechat() {
        JustOneNet.initNetWorkParams(app)
        until("the app's params") { AnGuoParams.getNetWorkParams() != null }
        val login = Robolectric.buildActivity(AGLoginActivity::class.java, Intent(app, AGLoginActivity::class.java)).setup()
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, authResponse("wechat-code-1")).setup().get()
        until("the bind sheet") { entry.isFinishing && compose.onNodeWithText(app.getString(R.string.bind_phone)).assertExists() != null }

        val phone = "13500002468"
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText(app.getString(R.string.send)).performClick()
        until("the code sent") { TestServer.server.smsCode("86", phone) != null }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(TestServer.server.smsCode("86", phone))
        val boxes = compose.onAllNodes(isToggleable())
        repeat(boxes.fetchSemanticsNodes().size) { boxes[it].performClick() }
        compose.onNodeWithText(app.getString(R.string.login)).performClick()
        until("logged in and bound") { login.get().isFinishing }
        assertTrue(TokenManager.token.isNotEmpty())

        TokenManager.clearToken()
        val again = Robolectric.buildActivity(WXEntryActivity::class.java, authResponse("wechat-code-1")).setup().get()
        until("the bound identity's login") { again.isFinishing && TokenManager.token.isNotEmpty() }
    }
}
