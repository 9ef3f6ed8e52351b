package com.norbelia.camera.wxapi

import dagger.hilt.android.AndroidEntryPoint

/**
 * Extends the generated Hilt_ base directly, the form Hilt needs without bytecode rewriting.
 */
@AndroidEntryPoint
class WXEntryActivity : Hilt_WXEntryActivity()
