/*
 * Checks the currency converter against the test server's rates. It waits until the server's
 * currency list is shown. Typing 71 into the first input must show a result line, and the copy
 * action must put that result on the clipboard. Clearing the input must remove the result line
 * again.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.camera.TestKit.click
import com.norbelia.camera.TestKit.hasText
import com.norbelia.camera.TestKit.type
import com.norbelia.camera.TestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AGCurrencyActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun convertsWithTheServersRatesAndCopiesTheResult() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val a = Robolectric.buildActivity(AGCurrencyActivity::class.java, Intent(app, AGCurrencyActivity::class.java)).setup().get()
        // The USD label only appears once the server's currencies have loaded. The middle lambda
        // collects the screen texts and the view model's currency count while waiting.
        waitFor("the server's currencies", { TestKit.texts(a) + androidx.lifecycle.ViewModelProvider(a)[com.norbelia.total.viewmodel.AGCurrencyViewModel::class.java].data.size }) { hasText(a, "美元(USD)") }
        type(a, 0, "71")
        // 71 USD at the server's rates of 1.0 per USD and 7.1 per CNY is 71 * (7.1 / 1.0). It is
        // computed as a Double here, so the expected text matches the app's own Double-to-string
        // formatting exactly.
        waitFor("71 USD in CNY") { hasText(a, "结果: " + 71 * (7.1 / 1.0)) }
        click(a, "copy")
        assertEquals((71 * (7.1 / 1.0)).toString(),
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        type(a, 0, "")
        // An empty input must leave no text containing the result prefix on screen.
        waitFor("cleared: no result", { TestKit.texts(a) }) { !hasText(a, "结果") }
    }
}
