/*
 * Pairs a token string with a ThirdParty login profile.
 */
package com.norbelia.total.bean

data class V2LoginData(
    val token: String,
    val login: ThirdParty
)
