/*
 * Holds one shared composable lambda that draws a filled close icon tinted with the theme's
 * onBackground color.
 */
package com.norbelia.total.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object `ComposableSingletons$AGLoginScreenKt` {
  /**
   * With a null content description, accessibility services get no label from this icon.
   */
  @JvmField
  internal var lambda_1: @Composable (() -> Unit) = {
    Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onBackground,
       )
  }
}
