/*
 * Receives WeChat SDK callbacks for a sign-in request. Each intent it gets, at creation or later,
 * goes to IWXAPI.handleIntent, which calls back onReq or onResp. A successful authorization code
 * is sent to mThirtyViewModel.loginOrGetInfo with the type "wechat". Only after that callback is
 * the user info loaded, and only after that does the activity finish. A failed authorization
 * finishes it at once.
 */
package com.norbelia.total.activity.login

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
open class BaseWXLoginEntryActivity : Hilt_BaseWXLoginEntryActivity(),
    IWXAPIEventHandler {

    /**
     * Left uninitialized when no app id is found, which is why onNewIntent checks isInitialized
     * before using it.
     */
    lateinit var api: IWXAPI
    private val TAG = "WXEntryActivity"
    private val LOGIN_TYPE = "wechat"

    val mThirtyViewModel: AGThirtyViewModel by viewModels()
    val mUserViewModel: AGUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var appId = AGPayUtils.getWeChatAppId()

        // Returning here leaves api unset and the activity open, so no callback is ever delivered
        // to it.
        if (appId.isNullOrEmpty())
            return
        api = WXAPIFactory.createWXAPI(this, appId)
        api.handleIntent(intent, this)
        LL.e(TAG,"onCreate")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent, as in onResp, see the newest
        // delivery rather than the one that started the activity.
        setIntent(intent)
        if (this::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(baseReq: BaseReq) {
        LL.e(TAG,"baseReq $baseReq")
    }

    override fun onResp(baseResp: BaseResp) {
        LL.e(TAG,"onResp")
        val resType = baseResp.type
        LL.e(TAG," resType $resType")

        // Only authorization responses are acted on; other response types end here with nothing
        // done. Every error code other than ERR_OK (cancelled, denied, failed) closes this screen.
        if (resType == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because the type check above admits only authorization responses.
            val sendResp = baseResp as SendAuth.Resp

            LL.e(TAG,"sendResp.errCode ${sendResp.errCode}")
            when (sendResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {

                    val code = sendResp.code
                    SendAuth.Resp(intent.extras)
                    // The non-null assertion on code throws if a successful response carries no
                    // code. The nested callbacks set the order: login, then user info, then
                    // finish.
                    mThirtyViewModel.loginOrGetInfo(
                        this,
                        LOGIN_TYPE, code!!
                    ) {
                        mUserViewModel.getUserInfo {
                            finish()
                        }
                    }
                }
                else -> finish()

            }
        }
    }
}
