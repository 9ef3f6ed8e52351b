/*
 * Fills the new-address form step by step and checks that each missing field is refused with its
 * own toast, in the order name, then street address. The area comes from the picker dialog's
 * preselected choice and is read back from the field. A complete form must be saved on the server,
 * and the screen must finish with the new Receipt as its result.
 */
package com.norbelia.total.activity.receipt

import com.norbelia.camera.TestKit
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.norbelia.camera.TestServer
import com.norbelia.total.activity.goods.Shop
import com.norbelia.total.bean.Receipt
import com.norbelia.total.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddConsigneeActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.server
        }
    }

    @Test
    fun aMissingFieldIsRefusedThenTheAddressIsSavedWithThePickedArea() {
        val activity = Robolectric.buildActivity(AddConsigneeActivity::class.java).setup().get()
        val b = activity.binding
        // Saving an empty form is refused, and the name prompt comes first.
        b.tvSave.performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        b.meAACName.setText("王五")
        b.meAACPhone.setText("13700000000")
        b.tvAreaValue.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Whatever area the picker defaulted to is kept, to compare against the saved address.
        val area = b.tvAreaValue.text.toString()
        b.tvSave.performClick()
        // With name, phone and area set, the missing street address is the next thing refused.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast())

        b.meAACAddress.setText("解放路3号")
        b.tvSave.performClick()
        // A complete form is saved, and the screen finishes with RESULT_OK and the new Receipt as
        // data.
        TestKit.until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getSerializableExtra("data") as Receipt
        assertEquals(area, saved.province_city_district)
        // The server's first page for this device must hold the saved id with its street address.
        val list = Shop.call("GET", "/api/v1/admin/app/goods/address/getAllApp", "page" to 1, "size" to 15,
            "device_unique_id" to DeviceUtils.getUniqueDeviceId(activity)).getAsJsonArray("data")
        assertTrue(list.any { it.asJsonObject["id"].asLong == saved.id && it.asJsonObject["address"].asString == "解放路3号" })
    }
}
