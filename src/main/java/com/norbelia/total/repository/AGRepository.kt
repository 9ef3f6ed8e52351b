/*
 * Provides two suspending lookups from AGApi: network parameters for a given package name, and the
 * full list of package names.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGApi
import javax.inject.Inject

/***
 * 获取网络配置信息
 */
class AGRepository @Inject constructor(
    private val myAPi:AGApi
) {

    /**
     * The public name differs from the API method it calls (netWorkParams); the package name is
     * forwarded unchanged.
     */
    suspend fun getNetWorkParams(packageName: String): NetDataResponse<AdminParams> {
        return myAPi.netWorkParams(packageName)
    }

    suspend fun getAllPackAgeNames(): NetDataResponse<List<AGPackageNames>> {
        return myAPi.getAllPackAgeNames()
    }


}
