package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGTextWhite
import com.norbelia.total.ui.compose.AGText66

/**
 * Each var holds one shared lambda, so reassigning it changes every caller.
 */
public object ComposableSingletonsBindingAlipayScreenKt {
  internal var lambda_1: @Composable () -> Unit = {
    AGText66(
      R.string.alipay_account,
    )
  }

  internal var lambda_2: @Composable () -> Unit = {
    AGText66(
      R.string.alipay_name,
    )
  }

  /**
   * The RowScope receiver means this label can only be used inside a row content slot.
   */
  internal var lambda_3: @Composable RowScope.() -> Unit = {
    AGTextWhite(
      R.string.bind,
    )
  }
}
