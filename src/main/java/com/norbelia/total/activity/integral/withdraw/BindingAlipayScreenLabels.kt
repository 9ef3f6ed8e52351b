/*
 * Keeps label composables as internal mutable lambdas, each drawing one string resource through an
 * AGText helper with its default styling, so code in this module may reassign any of them.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGTextWhite
import com.norbelia.total.ui.compose.AGText66

public object BindingAlipayScreenLabels {
  internal var alipayAccountLabel: @Composable () -> Unit = {
    AGText66(
      R.string.alipay_account,
    )
  }

  internal var alipayNameLabel: @Composable () -> Unit = {
    AGText66(
      R.string.alipay_name,
    )
  }

  /**
   * Its RowScope receiver means only Row-scoped content slots can invoke this label.
   */
  internal var bindLabel: @Composable RowScope.() -> Unit = {
    AGTextWhite(
      R.string.bind,
    )
  }
}
