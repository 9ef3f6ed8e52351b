package com.norbelia.camera.wxapi

import dagger.hilt.android.AndroidEntryPoint

/**
 * Same Hilt pattern as WXEntryActivity; extends the generated base directly.
 */
@AndroidEntryPoint
class WXPayEntryActivity : Hilt_WXPayEntryActivity()
