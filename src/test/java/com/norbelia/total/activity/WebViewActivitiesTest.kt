/*
 * Checks that all three web-view screens load the page named by their url extra, reload on a new
 * Intent, and handle Back first through the page history and then by finishing. A local HTTP
 * server is started once for the class, and page builds each address from the port it was actually
 * given. walk runs the same sequence on each screen and returns the activity. The test then checks
 * the title extra on the two screens that take one.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.AfterClass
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
class WebViewActivitiesTest {
    companion object {
        private lateinit var pages: HttpServer

        @JvmStatic
        @BeforeClass
        fun server() {
            // The value is discarded: the read only forces the shared object to initialize before
            // any test in this class runs.
            TestServer.server
            // Port 0 lets the system choose a free port, which is why page reads
            // pages.address.port and never hard-codes one; backlog 0 means the system default.
            pages = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
                createContext("/") { ex ->
                    val body = "<html><title>${ex.requestURI.path}</title></html>".toByteArray()
                    // The exact body length is declared before writing, so the response is sent
                    // with a fixed length.
                    ex.sendResponseHeaders(200, body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
                // The server is started once for the class and stopped in stop; stop(0) returns
                // without waiting for open exchanges to finish.
                start()
            }
        }

        @JvmStatic
        @AfterClass
        fun stop() = pages.stop(0)
    }

    private fun page(name: String) = "http://localhost:${pages.address.port}/$name"

    /** Loads the url extra, reloads on a new Intent, walks back through the history, then leaves. */
    private fun <T : Activity> walk(cls: Class<T>, extras: Intent.() -> Unit, webView: (T) -> WebView): T {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // setup drives the activity through create, start and resume, so the url extra has already
        // been loaded before the first assertion.
        val controller = Robolectric.buildActivity(cls, Intent(app, cls).putExtra("url", page("a")).apply(extras)).setup()
        val activity = controller.get()
        val web = webView(activity)
        assertEquals(page("a"), shadowOf(web).lastLoadedUrl)
        // newIntent delivers page b to the running instance, and the same WebView must then load
        // it; a second activity would leave lastLoadedUrl at page a.
        controller.newIntent(Intent(app, cls).putExtra("url", page("b")).apply(extras))
        assertEquals(page("b"), shadowOf(web).lastLoadedUrl)
        // a page behind (the shadow renders nothing, so it is told): back goes to it
        shadowOf(web).setCanGoBack(true)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(web).setCanGoBack(false)
        // With no page behind, Back has to fall through to finishing the activity, which
        // isFinishing then confirms.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun theThreeWebPagesLoadReloadAndGoBack() {
        val plain = walk(WebViewAcitivity::class.java, { putExtra("title", "帮助") }) { it.mWebView }
        assertEquals("帮助", (plain as AppCompatActivity).supportActionBar!!.title)
        val x5 = walk(WebViewX5Acitivity::class.java, { putExtra("title", "活动") }) { it.mX5WebView }
        assertEquals("活动", x5.supportActionBar!!.title)
        // This screen takes no title extra, so only the walk itself is checked and its WebView is
        // found by id.
        walk(WebViewFullActivity::class.java, {}) { it.findViewById(R.id.webview) }
    }
}
