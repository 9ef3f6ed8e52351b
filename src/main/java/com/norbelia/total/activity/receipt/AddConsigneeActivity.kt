/*
 * Form screen that adds a new shipping address or edits one passed in under the "data" extra.
 * initData fills the fields from that Receipt and wires up the region picker. On save it validates
 * the inputs in order and then sends them through AGReceiptViewModel.receiptAddUpdate. Success
 * returns the saved data to the caller with RESULT_OK, and failure shows the error message and
 * keeps the form open.
 */
package com.norbelia.total.activity.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityAddConsigneeBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.CustomAddressPicker
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.hjq.toast.Toaster
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AddConsigneeActivity : Hilt_AddConsigneeActivity() {

    lateinit var binding: ActivityAddConsigneeBinding

    var isEdit = false

    val mAGReceiptViewModel:AGReceiptViewModel by viewModels()

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddConsigneeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }


    private fun initData() {
        val receipt: Receipt? =
            intent.getSerializableExtra("data") as Receipt?
        if (receipt != null) {
            binding.tvAreaValue.text = receipt.province_city_district
            binding.meAACName.setText(receipt.name)
            binding.meAACPhone.setText(receipt.phone)
            binding.meAACAddress.setText(receipt.address)
            // A check value of 1 means default address, and any other value leaves the box
            // unchecked.
            binding.cbDefaultAddress.isChecked = receipt.check == 1
        }

        // isEdit is true exactly when a Receipt was passed in, and it only controls whether the
        // default-address checkbox is shown.
        isEdit = receipt != null

        ToolbarUtils.setToolbar(
            this,
            R.string.add_shipping_address,
            binding.tbAAC
        )

        // INVISIBLE hides the box but keeps its layout space, and its checked state is still read
        // on save in add mode.
        binding.cbDefaultAddress.visibility =
            if (isEdit) View.VISIBLE else View.INVISIBLE

        binding.tvAreaValue.setOnClickListener {
            val picker = CustomAddressPicker(this)
            picker.setOnAddressPickedListener { province, city, county ->
                val showContent = province.name + city.name + county.name
                var area: String
                // When the city name is 市辖区 it is left out: province A, city 市辖区, county C shows
                // "AC", while a city named B gives "ABC".
                area = if ("市辖区" == city.name) {
                    province.name + county.name
                } else {
                    showContent
                }
                binding.tvAreaValue.text = area
            }
            picker.show()
        }

        // Checks run in the order name, phone, region, detailed address, and the first one that
        // fails shows a toast and ends the click without sending a request.
        binding.tvSave.setOnClickListener {
            val name: String = binding.meAACName.text.toString().trim()
            if (name.isEmpty()) {
                Toaster.show(R.string.please_enter_a_name)
                return@setOnClickListener
            }

            val phone: String = binding.meAACPhone.text.toString().trim()
            if (phone.isEmpty()) {
                Toaster.show(R.string.please_enter_phone_number)
                return@setOnClickListener
            }


            val area: String = binding.tvAreaValue.text.toString().trim()
            // The region counts as unset while its text still equals the click_to_select string.
            if (TextUtils.equals(area, resources.getString(R.string.click_to_select))) {
                Toaster.show(R.string.please_select_the_region)
                return@setOnClickListener
            }

            val detailAddress: String = binding.meAACAddress.text.toString().trim()
            if (detailAddress.isEmpty()) {
                Toaster.show(R.string.please_enter_detailed_address)
                return@setOnClickListener
            }

            // A checked box becomes 1 and an unchecked one becomes 2, and the value is sent as an
            // Int.
            val check = if (binding.cbDefaultAddress.isChecked) "1" else "2"

            // Loading is shown only after every check passes, and both callbacks below dismiss it.
            showLoading()

            val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(this)

            // -1 is sent as the id when no Receipt was passed in.
            val id = receipt?.id?: -1L

            mAGReceiptViewModel.receiptAddUpdate(
                name,
                uniqueDeviceId,
                phone,
                detailAddress,
                check.toInt(),
                area,
                id,
                { data ->
                    dismissLoading()

                    // The result goes back under the same "data" key that the screen reads its
                    // input from.
                    val intent = Intent()
                    intent.putExtra("data", data)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
                {
                    dismissLoading()
                    Toaster.show(it)
                }
            )

        }

    }


}
