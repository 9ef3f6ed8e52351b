/*
 * Holds five shared composable lambdas in mutable static fields, some with a row-scope receiver
 * and some without; only the fifth draws anything, and the other four emit nothing.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

object `ComposableSingletons$AGBackKt` {
  @JvmField
  internal var lambda_1: @Composable (RowScope.() -> Unit) = {
  }

  @JvmField
  internal var lambda_2: @Composable (() -> Unit) = {
  }

  @JvmField
  internal var lambda_3: @Composable (RowScope.() -> Unit) = {
  }

  @JvmField
  internal var lambda_4: @Composable (() -> Unit) = {
  }

  /**
   * Draws the filled back arrow tinted with the theme's onPrimary color, labelled for
   * accessibility by the back string resource.
   */
  @JvmField
  internal var lambda_5: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Filled.ArrowBackIosNew,
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colorScheme.onPrimary,
     )
  }
}
