package com.norbelia.total.bean

/**
 * 用户七牛云token
 *
 * @property uptoken String
 */
data class UserQiniuToken(
    val uptoken: String
)
