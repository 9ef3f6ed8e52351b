/*
 * Holds an Int title, a description, an Int frequency and a composable content lambda.
 */
package com.norbelia.total.bean

import androidx.compose.runtime.Composable

data class VipTableBean(
    val title: Int,
    val desc: String,
    val frequency: Int,

    val content: @Composable () -> Unit
)
