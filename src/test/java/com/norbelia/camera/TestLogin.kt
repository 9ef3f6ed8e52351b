package com.norbelia.camera

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGV2UserUtils
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf

/**
 * A logged-in user for tests: the server's SMS login over HTTP, the token kept by the app's TokenManager
 * and the server's user info stored as the app stores it. Also: waiting for network answers, and
 * clicking Compose texts.
 */
object TestLogin {
    private fun call(method: String, path: String, form: Array<out Pair<String, Any>>): JsonObject {
        val c = URL(System.getProperty("anguo.server") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", TokenManager.token)
        if (method == "POST") {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { o ->
                o.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode("${it.second}", "UTF-8") }.toByteArray())
            }
        }
        return JsonParser.parseString(c.inputStream.readBytes().decodeToString()).asJsonObject
    }

    fun post(path: String, vararg form: Pair<String, Any>) = call("POST", path, form)

    fun get(path: String) = call("GET", path, arrayOf())

    /** Logs a fresh phone number in. */
    fun login() {
        val phone = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        post("/api/v1/sms/sendSms", "phone" to phone, "area_code" to "+86", "package_name" to "com.norbelia.camera",
            "device_unique_id" to "t")
        val code = TestServer.server.smsCode("+86", phone)
        TokenManager.token = post("/api/v2/login", "phone_number" to phone, "code" to code, "area_code" to "+86")
            .getAsJsonObject("data")["token"].asString
        AGV2UserUtils.saveLoginParams(
            Gson().fromJson(get("/api/v2/userInfo")["data"], AGV2UserInfo::class.java))
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun until(done: () -> Boolean): Boolean {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> all(v.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /** The texts of the Compose content over the activity (popups included). */
    fun texts(a: Activity): List<String> =
        nodes(a.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the last clickable Compose node whose text contains [text]. */
    fun click(a: Activity, text: String) {
        nodes(a.window.decorView).last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
