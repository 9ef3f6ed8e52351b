/*
 * Shows the shipping progress of one order passed in the intent extra "data" as a GoodsOrder.
 * Header views get the courier, tracking number, order number and receipt address, and two copy
 * buttons put the tracking or order number on the clipboard. A loading dialog is shown, then the
 * view model is asked for tracking data by courier code and tracking number. The success callback
 * fills the timeline list, the error callback shows the message, and both close the dialog first.
 * Without the extra, only the toolbar and the list layout are set up.
 */
package com.norbelia.total.activity.express

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.TimeLineAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.ActivityExpressBinding
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGExpressViewModel
import com.hjq.toast.Toaster
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class ExpressActivity : Hilt_ExpressActivity() {
    /**
     * Assigned only in the success callback, so reading it before tracking data arrives throws.
     */
    lateinit var adapter: TimeLineAdapter
    lateinit var binding: ActivityExpressBinding
    val mAGExpressViewModel: AGExpressViewModel by viewModels()

    private val TAG = "ExpressActivity"
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpressBinding.inflate(layoutInflater)
        setContentView (binding.root)
        initData()
    }

    private fun initData() {
        binding.rvExpress.layoutManager = LinearLayoutManager(this)

        ToolbarUtils.setToolbar(this, R.string.view_logistics, binding.tbAID)
        // This is null when the extra is missing, which skips all of the setup below; a value of
        // another type makes the cast on the next line throw.
        val orderRow = intent.getSerializableExtra("data")
        if (orderRow != null) {
            val order = orderRow as GoodsOrder
            binding.tvExpressInfo.text = "${order.courier_company}: ${order.tracking_number}"
            binding.tvCopyExpress.setOnClickListener {
                CopyTextUtils.copyTextToBoard(this, order.tracking_number)
                Toaster.show(R.string.copy_success)
            }
            binding.tvOrderNumber.text = resources.getString(R.string.order_no_s) + order.out_trade_no
            binding.tvCopyOrderId.setOnClickListener {
                CopyTextUtils.copyTextToBoard(this, order.out_trade_no)
                Toaster.show(R.string.copy_success)
            }
            binding.tvReceiptAddress.text = resources.getString(R.string.receipt_address_s) + order.receipt_address

            showLoading()
            mAGExpressViewModel.getExpress(order.courier_company_code, order.tracking_number,
                {
                    dismissLoading()
                    // A new adapter is built and attached on every success, replacing any earlier
                    // one.
                    adapter = TimeLineAdapter(this, it.data)
                    binding.rvExpress.adapter = adapter
                },
                { msg ->
                    dismissLoading()
                    Toaster.show(msg)
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
