/*
 * Shows one order that arrives as the serializable "data" intent extra, and offers actions that
 * depend on its status code, 1, 2 or 3. initData reads the extra, fills every text, sets which
 * views are visible for the status and wires the click handlers; confirmReceipt runs it again
 * after marking the order completed. Changing the address starts ReceiptListActivity for a result,
 * and onActivityResult sends the chosen receipt to AGReceiptViewModel. buyAgain and confirmReceipt
 * call AGGoodsViewModel with a success callback and a failure callback, and both callbacks dismiss
 * the loading indicator that was shown before the call.
 */
package com.norbelia.total.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityOrderDetailBinding
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class OrderDetailActivity : Hilt_OrderDetailActivity() {
    lateinit var binding: ActivityOrderDetailBinding

    /**
     * Passed to startActivityForResult when the address is changed, and matched against
     * requestCode in onActivityResult.
     */
    private val RESULT_CODE_ADD_CONSIGNEE = 1001
    /**
     * Created on first access by viewModels() and scoped to this activity, so it survives
     * configuration changes.
     */
    val mAGGoodsViewModel: AGGoodsViewModel by viewModels()

    val mAGReceiptViewModel: AGReceiptViewModel by viewModels()

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }

    /**
     * Set only in initData from the intent extra; the other methods run from listeners that
     * initData registers after its isInitialized check has passed.
     */
    lateinit var mGoodsOrder: GoodsOrder
    private fun buyAgain() {
        showLoading()
        // A main.id of 0 in the reply means the goods can no longer be bought, so a toast is shown
        // instead of opening the detail screen; any other id passes the goods to
        // GoodsDetailActivity as "data".
        mAGGoodsViewModel.queryGoodsDetail(mGoodsOrder.goods_id, {
            dismissLoading()
            if (it.main.id == 0L) {
                Toaster.show(getString(R.string.goods_removed))
            } else {
                val intent = Intent(this, GoodsDetailActivity::class.java)
                intent.putExtra("data", it.main)
                startActivity(intent)
            }
        }, {
            dismissLoading()
            Toaster.show(it)
        })
    }

    private fun confirmReceipt() {
        showLoading()
        val deviceId = DeviceUtils.getUniqueDeviceId(this)
        mAGGoodsViewModel.confirmOrder(mGoodsOrder.id, deviceId, {
            dismissLoading()
            // The status is changed only on the local object, and initData then redraws with
            // status 3: the confirm button is hidden and the transaction time is shown.
            mGoodsOrder.status = 3
            initData()
        }, {
            dismissLoading()
            Toaster.show(it)
        })
    }

    private fun initData() {
        // The field is overwritten only when the extra exists; when it is missing, the check below
        // ends the screen.
        val serializableExtra = intent.getSerializableExtra("data")
        if (serializableExtra != null) {
            mGoodsOrder = serializableExtra as GoodsOrder
        }
        // Without this check, the reads of mGoodsOrder below would throw on an uninitialized
        // lateinit.
        if (!this::mGoodsOrder.isInitialized) {
            Toaster.show(getString(R.string.failed_to_get_data))
            finish()
            return
        }
        // 1: to be delivered, 2: pending receipt, 3: completed
        val title = when (mGoodsOrder.status) {
            1 -> R.string.to_be_delivered
            2 -> R.string.pending_receipt
            3 -> R.string.completed
            else -> R.string.completed
        }
        ToolbarUtils.setToolbar(this, title, binding.agToolbar)

        binding.tvNamePhoneArea.text =
            mGoodsOrder.receipt_name + "," + mGoodsOrder.receipt_phone + "," + mGoodsOrder.receipt_area
        binding.tvAddress.text = mGoodsOrder.receipt_address

        // A status other than 1, 2 or 3 leaves every view's visibility as the layout set it.
        when (mGoodsOrder.status) {
            1 -> {
                binding.tvChange.visibility = View.VISIBLE
                // Each run of initData replaces this listener rather than adding a second one,
                // because setOnClickListener keeps only one.
                binding.tvChange.setOnClickListener {
                    val intent = Intent(this, ReceiptListActivity::class.java)
                    intent.putExtra("showUse", true)
                    startActivityForResult(intent, RESULT_CODE_ADD_CONSIGNEE)
                }

                binding.tvViewLogistics.visibility = View.GONE
                binding.tvReceiptGoods.visibility = View.GONE
                binding.tvExpressNoCopy.visibility = View.GONE
                binding.tvExpressNo.visibility = View.GONE
                binding.tvExpress.visibility = View.GONE
                binding.tvDeliverytime.visibility = View.GONE
                binding.tvTransactiontime.visibility = View.GONE
            }

            2 -> {
                binding.tvChange.visibility = View.GONE
                binding.tvViewLogistics.visibility = View.VISIBLE
                binding.tvReceiptGoods.visibility = View.VISIBLE
                binding.tvExpressNoCopy.visibility = View.VISIBLE
                binding.tvExpressNo.visibility = View.VISIBLE
                binding.tvExpress.visibility = View.VISIBLE
                binding.tvDeliverytime.visibility = View.VISIBLE
                binding.tvTransactiontime.visibility = View.GONE
            }

            3 -> {
                binding.tvChange.visibility = View.GONE
                binding.tvViewLogistics.visibility = View.VISIBLE
                binding.tvReceiptGoods.visibility = View.GONE
                binding.tvExpressNoCopy.visibility = View.VISIBLE
                binding.tvExpressNo.visibility = View.VISIBLE
                binding.tvExpress.visibility = View.VISIBLE
                binding.tvDeliverytime.visibility = View.VISIBLE
                binding.tvTransactiontime.visibility = View.VISIBLE
            }
        }
        // Both the button and the goods card lead to the same availability lookup in buyAgain.
        binding.tvBuyAgain.setOnClickListener {
            buyAgain()
        }
        binding.clGoodsDetail.setOnClickListener {
            buyAgain()
        }
        binding.tvViewLogistics.setOnClickListener {
            val intent = Intent(this, ExpressActivity::class.java)
            intent.putExtra("data", mGoodsOrder)
            startActivity(intent)
        }
        binding.tvReceiptGoods.setOnClickListener {
            confirmReceipt()
        }
        // The image URL is the fixed base URL with the order's goods_icon_key appended.
        Glide.with(this)
            .load(ServerUrlConfig.ANGUO_IMAGES_BASE_URL + mGoodsOrder.goods_icon_key)
            .into(binding.icon)

        binding.tvName.text = mGoodsOrder.name
        binding.tvSubName.text = mGoodsOrder.sub_name
        binding.tvIntegralTop.text =
            resources.getString(R.string.integral_) + " " + mGoodsOrder.deal_integral
        // For example, a count of 2 is shown as "x 2".
        binding.tvCount.text = "x " + mGoodsOrder.count

        binding.tvOrderId.text =
            resources.getString(R.string.order_no_s) + mGoodsOrder.out_trade_no
        binding.tvCopyOrderId.setOnClickListener {
            CopyTextUtils.copyTextToBoard(
                this,
                mGoodsOrder.out_trade_no
            )
            Toaster.show(R.string.copy_success)
        }
        // The pay type text always names integral, whatever the order holds.
        binding.tvPayType.text =
            resources.getString(R.string.pay_type_s) + resources.getString(R.string.integral)
        binding.tvExpress.text =
            resources.getString(R.string.express_s) + mGoodsOrder.courier_company
        binding.tvExpressNo.text =
            resources.getString(R.string.express_no_s) + mGoodsOrder.tracking_number
        binding.tvExpressNoCopy.setOnClickListener {
            CopyTextUtils.copyTextToBoard(this, mGoodsOrder.tracking_number)
            Toaster.show(R.string.copy_success)
        }
        binding.tvCreateTime.text =
            resources.getString(R.string.create_time_s) + mGoodsOrder.created_time
        binding.tvTransactiontime.text =
            resources.getString(R.string.transaction_time_s) + mGoodsOrder.transaction_time
        binding.tvDeliverytime.text =
            resources.getString(R.string.delivery_time_s) + mGoodsOrder.develivery_time
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns here, and the order keeps its current address.
        if (resultCode != RESULT_OK) return

        if (requestCode == RESULT_CODE_ADD_CONSIGNEE) {
            // The nullable cast turns a missing intent or extra into null instead of throwing.
            val receipt = data?.getSerializableExtra("data") as Receipt?
            if (receipt != null) {
                val id = mGoodsOrder.id
                val consignee_address = receipt.address
                val consignee_name = receipt.name
                val consignee_phone = receipt.phone
                val consignee_area = receipt.province_city_district
                val deviceId = DeviceUtils.getUniqueDeviceId(this)
                showLoading()
                mAGReceiptViewModel.commitOrderReceipt(
                    id,
                    consignee_name,
                    consignee_phone,
                    consignee_area,
                    consignee_address,
                    deviceId,
                    {
                        dismissLoading()
                        // Only these two views change after the server accepts the new address;
                        // the receipt fields of mGoodsOrder keep their old values.
                        binding.tvNamePhoneArea.text =
                            consignee_name + "," + consignee_phone + "," + consignee_area
                        binding.tvAddress.text = consignee_address
                    },
                    {
                        // On failure the displayed address is left as it was, and the error
                        // message is shown.
                        dismissLoading()
                        Toaster.show(it)
                    })

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
