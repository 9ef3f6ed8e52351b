/*
 * Gets shipment details by passing a shipper code and a logistic code to AGExpressApi and
 * returning its response untouched.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.Express
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGExpressApi
import javax.inject.Inject

class AGExpressRepository @Inject constructor(
    private val myAPi: AGExpressApi
) {
    /***
     * 根据快递单号，获取快递信息 app使用
     */
    suspend fun getExpress(
        shipperCode: String,
        logisticCode: String
    ): NetDataResponse<Express> {
        // Both values are Strings, so order matters: shipperCode goes first and logisticCode
        // second, matching the API method.
        return myAPi.getExpress(shipperCode, logisticCode)
    }
}
