package com.norbelia.total.bean

/**
 * 提现检查：已绑定的账号（没有绑定时为 null）和支持的提现方式
 */
data class WithDrawCheck(
    val accounts: WithDrawAccount? = null,
    val methods: List<WithDrawMethod?>? = null
)
