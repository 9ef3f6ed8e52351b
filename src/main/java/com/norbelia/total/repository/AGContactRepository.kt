/*
 * Forwards a package name to AGContactApi and returns its QQ and WeChat response as is, with no
 * transformation or error handling.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.QQWechat
import com.norbelia.total.interfacee.net.AGContactApi
import javax.inject.Inject

class AGContactRepository @Inject constructor(
    private val myAPi: AGContactApi
) {
    suspend fun getQQAndWechat(packageName: String): NetDataResponse<QQWechat> {
        return myAPi.getQQAndWechat(packageName)
    }
}
