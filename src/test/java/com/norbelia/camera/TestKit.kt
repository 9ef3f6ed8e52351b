package com.norbelia.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.MarketUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test helpers: log in through the server's HTTP API, wait, read and press Compose nodes. */
object TestKit {
    /** A call to the server as another client makes it: a form body for POST (or [json]), the query otherwise. */
    fun call(method: String, path: String, form: Map<String, Any> = emptyMap(), token: String = "", json: String? = null, device: String = ""): JsonObject {
        val query = form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
        val inQuery = method != "POST" || json != null
        val c = URL(TestServer.server.baseUrl() + path + if (inQuery && query.isNotEmpty()) "?$query" else "").openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token.isNotEmpty()) c.setRequestProperty("token", token)
        if (device.isNotEmpty()) c.setRequestProperty("device-unique-id", device)
        if (method == "POST" || json != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
            c.outputStream.use { out -> out.write((json ?: query).toByteArray()) }
        }
        return Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
    }

    /** Logs in with an SMS code (read through the server's test-only call) and stores the user as the app does. */
    fun login(context: Context, phone: String = "139" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')): AGV2UserInfo {
        call("POST", "/api/v1/sms/sendSms", mapOf("phone" to phone, "area_code" to "86",
            "package_name" to context.packageName, "device_unique_id" to DeviceUtils.getUniqueDeviceId(context)))
        val code = TestServer.server.smsCode("86", phone)
        val token = call("POST", "/api/v2/login", mapOf("phone_number" to phone, "code" to code, "area_code" to "86"))
            .getAsJsonObject("data").get("token").asString
        TokenManager.token = token
        val user = Gson().fromJson(call("GET", "/api/v2/userInfo", token = token).getAsJsonObject("data"), AGV2UserInfo::class.java)
        AGV2UserUtils.saveLoginParams(user)
        idle()
        return user
    }

    /** Books points for this device on the server (subject without "签到", so no sign-in). */
    fun addPoints(context: Context, fraction: Int, subject: String) {
        call("POST", "/api/v1/admin/app/integral/addIntegral", mapOf("device_unique_id" to DeviceUtils.getUniqueDeviceId(context),
            "fraction" to fraction.toString(), "subject" to subject, "package_name" to context.packageName, "app_name" to "test"))
    }

    /** Lets the scroll listeners know that a view scrolled (ViewTreeObserver's hidden dispatch). */
    fun scrolled(v: View) {
        v.viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(v.viewTreeObserver)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper while background network answers come in, until [done] holds (at most 10 s). */
    fun until(done: () -> Boolean): Boolean {
        repeat(100) {
            Snapshot.sendApplyNotifications() // Compose's own sender is bound to the first test's main looper
            idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return done()
    }

    fun waitFor(what: String, shown: () -> Any? = { null }, condition: () -> Boolean) {
        assertTrue("$what; shown: ${shown()}; toast: ${ShadowToast.getTextOfLatestToast()}", until(condition))
    }

    /** The DialogX message dialogs [activity] shows. */
    fun dialogs(activity: Activity) =
        BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().filter { it.ownActivity == activity }

    /** OK on a download [offer]: the server's file [key] is downloaded and handed to the installer through the FileProvider. */
    fun installsOnOk(activity: Activity, offer: MessageDialog, key: String) {
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true) // installs from this app allowed
        offer.dialogImpl.btnSelectPositive.performClick()
        waitFor("handed to the installer") { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        val apk = File(MarketUtils.getDownFilePath(activity, key))
        assertArrayEquals(File("stubs/server/files/$key").readBytes(), apk.readBytes())
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", apk), install.data)
    }

    fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Every view of every window (activities, dialogs, popups). */
    fun allViews(): List<View> = WindowManagerGlobal.getInstance().let { g ->
        g.viewRootNames.mapNotNull { g.getRootView(it) }.flatMap { views(it) }
    }

    fun textView(text: String): TextView = allViews().filterIsInstance<TextView>().first { it.text.toString() == text }

    fun nodes(activity: Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach { walk(it) }
        }
        // the activity's window and the popups over it (menus)
        val g = WindowManagerGlobal.getInstance()
        g.viewRootNames.mapNotNull { g.getRootView(it) }.filter { it == activity.window.decorView || it.javaClass.name.contains("Popup") }
            .flatMap { views(it) }.filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun text(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString("") { it.text }

    fun texts(activity: Activity): List<String> = nodes(activity).map { text(it) }.filter { it.isNotEmpty() }

    fun hasText(activity: Activity, part: String) = texts(activity).any { part in it }

    /** Presses the nearest clickable node that holds (or has a child with) the text or content description. */
    fun click(activity: Activity, label: String) {
        val n = nodes(activity).filter { text(it).contains(label) || label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .map { hit -> generateSequence(hit) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .lastOrNull { it != null }
        assertTrue("nothing to press: $label", n != null)
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types into the index-th text field. */
    fun type(activity: Activity, index: Int, value: String) {
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
