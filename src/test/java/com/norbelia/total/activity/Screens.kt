package com.norbelia.total.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the settings-screen tests share: the views and Compose nodes on screen, clicks, waiting. */
object Screens {
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Polls while background work (network answers) reaches the main looper. */
    fun waitFor(what: String, cond: () -> Boolean) {
        repeat(50) { idle(); if (cond()) return; Thread.sleep(100) }
        assertTrue(what, cond())
    }

    fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Every view of every window (activities, dialogs, popups). */
    fun allViews(): List<View> = WindowManagerGlobal.getInstance().let { g ->
        g.viewRootNames.mapNotNull { g.getRootView(it) }.flatMap { views(it) }
    }

    fun textView(text: String): TextView = allViews().filterIsInstance<TextView>().first { it.text.toString() == text }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    fun nodes(activity: Activity): List<SemanticsNode> = views(activity.window.decorView)
        .filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    fun texts(activity: Activity): List<String> = nodes(activity).mapNotNull { it.text() }

    /** Clicks the nearest clickable node around the text. */
    fun click(activity: Activity, text: String) {
        var n: SemanticsNode? = nodes(activity).first { it.text() == text }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(activity: Activity, text: String) {
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
