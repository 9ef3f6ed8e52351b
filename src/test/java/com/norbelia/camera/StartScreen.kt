package com.norbelia.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host part, not a test (mvn test leaves it alone; tools/start.sh runs it): under
 * Robolectric the real MyApplication is created, the replacement server runs in-process and the app is
 * pointed at it, then the launcher activity starts, or the one named by -Dstart.activity (extras as
 * -Dstart.extras=key=value,key=value); the screens it goes on to are followed. It prints the texts on the
 * screen, dialogs included; StartScreenPng (x86_64 only) also writes target/start/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
open class StartScreen {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, if (name.contains('.')) name else findActivity(app, name))
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        var activity: Activity = launch(intent)
        repeat(3) {
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            if (next.component == null) return@repeat
            println("-> ${next.component!!.className}")
            activity = launch(next)
        }
        println("=== ${activity.javaClass.name}")
        for (root in roots()) printTexts(root)
        if (javaClass != StartScreen::class.java) shoot(activity)
    }

    private fun findActivity(app: android.app.Application, simple: String): String =
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.first { it.endsWith(".$simple") }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return activity
    }

    /** Lets the main looper run what the app's background work posts (network answers) for a while. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(): List<View> {
        val g = WindowManagerGlobal.getInstance()
        return g.viewRootNames.mapNotNull { g.getRootView(it) }
    }

    private fun printTexts(v: View) {
        if (!v.isShown) return
        if (v is TextView && !v.text.isNullOrBlank()) println(v.text)
        if (v is ViewRootForTest) printSemantics(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
    }

    private fun printSemantics(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println(it.text) }
        node.children.forEach { printSemantics(it) }
    }

    private fun shoot(activity: Activity) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // every window (dialogs, popups) over the activity's, a smaller one centred
        for (w in roots().filter { it.width > 0 && it.height > 0 }) {
            canvas.save()
            canvas.translate((root.width - w.width) / 2f, (root.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        val out = File("target/start/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${out.absolutePath}")
    }
}

/** The same with Robolectric's native graphics, which has a Linux library for x86_64 only. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenPng : StartScreen()
