/*
 * Login entry activity; Hilt generates its base, which extends BaseWXLoginEntryActivity and adds
 * injection.
 */
package com.norbelia.camera.wxapi

import com.norbelia.total.activity.login.BaseWXLoginEntryActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseWXLoginEntryActivity::class)
class WXEntryActivity : Hilt_WXEntryActivity()
