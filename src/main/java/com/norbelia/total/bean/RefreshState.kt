/*
 * Holds a refresh flag and an optional success result, which is null by default.
 */
package com.norbelia.total.bean

data class RefreshState(
    val isRefreshing: Boolean = false,
    val isSuccess: Boolean? = null
)
