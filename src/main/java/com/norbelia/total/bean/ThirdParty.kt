/*
 * Holds a third-party login profile; loginType is declared outside the constructor, so data class
 * equality and copy ignore it.
 */
package com.norbelia.total.bean

data class ThirdParty(
    var headimgurl: String = "",
    var qiniuUrl: String = "",
    var nickname: String = "",
    var openid: String = "",
    val unionid: String = ""
) {

    /**
     * 登录类型
     */
    var loginType: String = ""

}
