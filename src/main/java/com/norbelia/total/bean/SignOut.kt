package com.norbelia.total.bean

// 退出登录模型
data class SignOut(val type: String = "sign_out")
