/*
 * Pages through a developer's other apps by packing name, page and size into a map and handing
 * that map to MarketApi.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetDataListResponse
import com.norbelia.total.interfacee.net.MarketApi
import javax.inject.Inject

class AGMarketRepository @Inject constructor(
    private val myAPi: MarketApi
) {

    /**
     * 分页获取开发者的其他应用
     */
    suspend fun getDevelopOtherApps(
        name: String, page: Int, size: Int = 15,
    ): NetDataListResponse<AdminParams> {
        // A fresh map is built on each call, and its three keys "name", "page" and "size" are the
        // only values sent; for example, name "x" with page 1 and the default size sends page 1
        // and size 15.
        val map: HashMap<String, Any> = HashMap()
        map["name"] = name
        map["page"] = page
        map["size"] = size
        return myAPi.getDevelopOtherApps(map)
    }
}
