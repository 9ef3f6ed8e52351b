/*
 * Activity that receives WeChat SDK callbacks. When the activity is created, and on each new
 * intent, it hands the intent to an IWXAPI built from the AGPayUtils app id, which then calls back
 * onReq or onResp. Only payment responses are acted on. Each outcome closes the screen, and a
 * successful payment first reloads user info through AGUserViewModel.
 */
package com.norbelia.total.activity.pay

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * WXPayActivity
 */
@AndroidEntryPoint(AGBaseActivity::class)
open class BaseWXPayActivity : Hilt_BaseWXPayActivity(), IWXAPIEventHandler {

    private val TAG = "AGWXPayEntryActivity"

    lateinit var api: IWXAPI

    val mVipViewModel: AGVIpViewModel by viewModels()
    val mUserViewModel: AGUserViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        val wechatAppId = AGPayUtils.getWeChatAppId()
        // Without an app id, api stays uninitialized, so onNewIntent has to check isInitialized
        // before it uses api.
        if (wechatAppId.isNullOrEmpty()) return
        api = WXAPIFactory.createWXAPI(this, wechatAppId)
        api.handleIntent(intent, this)

        mUserViewModel.userLiveData.observe(this) {

        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent that is about to be handled.
        setIntent(intent)
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq) {
        LL.e(TAG, "baseReq $baseReq")
    }


    override fun onResp(baseResp: BaseResp) {
        val type = baseResp.type 
        LL.e(TAG, " resType $type")

        // 支付信息 (5: 微信支付回调类型)
        if (type == 5) {
            val payResp = baseResp as PayResp
            // extData is read as the order id and is only logged.
            val order_id = payResp.extData
            LL.e(TAG, "order_id $order_id")
            LL.e(TAG, "order_id prepayId ${payResp.prepayId}")
            LL.e(TAG, "order_id returnKey ${payResp.returnKey}")
            when (baseResp.errCode) {
                // The success toast and finish run only inside the getUserInfo callback, so the
                // screen stays open until that request calls back.
                BaseResp.ErrCode.ERR_OK -> mUserViewModel.getUserInfo {
                    Toaster.show(R.string.pay_success)
                    finish()
                }

                // Cancel and the general error each show their own toast before closing, while any
                // other error code closes the screen with no toast.
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toaster.show(R.string.pay_cancel)
                    finish()
                }

                BaseResp.ErrCode.ERR_COMM -> {
                    Toaster.show(R.string.pay_failed)
                    finish()
                }

                else -> finish()
            }
        }
    }

    private fun paySuccess(order_id: String?) {

    }
}
