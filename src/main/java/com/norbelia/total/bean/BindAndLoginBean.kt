package com.norbelia.total.bean

/**
 * 第三方登录结果：已绑定时只有 token，未绑定时只有第三方信息 thirdParty
 */
data class BindAndLoginBean(
    val token: String? = null,
    val thirdParty: ThirdParty? = null
)
