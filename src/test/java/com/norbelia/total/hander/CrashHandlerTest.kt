/*
 * Crashes a worker thread after the SDK is initialised and checks two things: that the exception
 * still reaches the previous default handler, and that a report reaches the test server's log
 * endpoint. The capturing handler must be installed before initSdk so the app's handler can pass
 * exceptions on to it. The report arrives after the crash, so the logs are polled.
 */
package com.norbelia.total.hander

import com.norbelia.camera.TestKit
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.common.MyApplication
import com.norbelia.total.AnGuo
import com.norbelia.total.TestWorkManager
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun anUncaughtExceptionIsReportedToTheLogApi() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        TestWorkManager.init(app)
        var handedOn: Throwable? = null // the handler before (on Android the one that ends the process)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        AnGuo.initSdk(app)
        // An uncaught exception on a new thread goes to the default handler, and join waits until
        // that has run.
        val thread = Thread { throw IllegalStateException("crash-report-test") }
        thread.start()
        thread.join()
        assertEquals("crash-report-test", handedOn?.message)
        var logs = ""
        TestKit.until {
            logs = URL(TestServer.server.baseUrl() + "/test/logs").readText()
            "crash-report-test" in logs
        }
        // The report must carry the message, this test's class from the stack trace, and a model
        // field.
        assertTrue(logs, "crash-report-test" in logs && "CrashHandlerTest" in logs && "\"model\"" in logs)
    }
}
