/*
 * Keeps two labels as internal mutable lambdas that each pass a string resource plus an explicit
 * style and modifier to an AGText helper; code in this module may swap either one.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGText99
import com.norbelia.total.ui.compose.AGTextWhite

public object WithDrawApplyLabels {
  /**
   * Bold 20sp prompt with 8dp vertical padding. withdrawLabel repeats this style, so change both
   * together to keep them matching.
   */
  internal var amountPrompt: @Composable () -> Unit = {
    AGText99(
      R.string.please_input_amount,
      TextStyle(
          fontSize = 20.sp,
          fontWeight = FontWeight.Bold,
      ),
      Modifier.padding(vertical = 8.dp),
    )
  }

  /**
   * Differs from amountPrompt only in its text helper and its RowScope receiver, which limits
   * callers to Row-scoped content slots.
   */
  internal var withdrawLabel: @Composable RowScope.() -> Unit = {
    AGTextWhite(
      R.string.withdraw,
      TextStyle(
          fontSize = 20.sp,
          fontWeight = FontWeight.Bold,
      ),
      Modifier.padding(vertical = 8.dp),
    )
  }
}
