/*
 * Writes a large PNG into the cache directory and opens the image preview with its path as the
 * image_uri extra. The preview must decode the image down-sampled to fit the screen. The back
 * button must finish the screen.
 */
package com.norbelia.total.activity

import com.norbelia.camera.TestKit
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.norbelia.camera.TestServer
import com.norbelia.total.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AGImagePreviewActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun showsThePictureScaledToTheScreenAndGoesBack() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val png = File(app.cacheDir, "shared_image_1.png")
        // A 4000x3000 RGB image, large enough that decoding it to fit the screen must shrink it.
        ImageIO.write(BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "png", png)
        val activity = Robolectric.buildActivity(AGImagePreviewActivity::class.java,
            Intent(app, AGImagePreviewActivity::class.java).putExtra("image_uri", png.absolutePath)).setup().get()
        val image = activity.findViewById<ImageView>(R.id.ivLargeImage)
        // The bitmap is set asynchronously, so the drawable is polled until it becomes a
        // BitmapDrawable.
        TestKit.until { image.drawable is BitmapDrawable }
        // decoded down-sampled to the screen (320x470): at most 4000 / 8 wide
        assertTrue((image.drawable as BitmapDrawable).bitmap.width in 1..500)
        // The back button finishes the preview.
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
