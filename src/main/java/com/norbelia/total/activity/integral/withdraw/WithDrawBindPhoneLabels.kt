/*
 * Holds one internal, reassignable label lambda that draws the login string through AGTextWhite
 * and needs a RowScope receiver.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGTextWhite

public object WithDrawBindPhoneLabels {
  internal var loginLabel: @Composable RowScope.() -> Unit = {
    AGTextWhite(
      R.string.login,
    )
  }
}
