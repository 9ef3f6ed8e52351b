/*
 * Pay entry activity; its Hilt-generated base extends BaseWXPayActivity and sets up injection.
 */
package com.norbelia.camera.wxapi

import com.norbelia.total.activity.pay.BaseWXPayActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWXPayActivity::class)
class WXPayEntryActivity : Hilt_WXPayEntryActivity()
