/*
 * Holds two shared row-scope composable lambdas; both bodies are empty, so invoking either emits
 * nothing.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$AGBackBannerKt` {
  @JvmField
  internal var lambda_1: @Composable (RowScope.() -> Unit) = {
  }

  @JvmField
  internal var lambda_2: @Composable (RowScope.() -> Unit) = {
  }
}
