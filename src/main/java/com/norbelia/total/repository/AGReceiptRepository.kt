/*
 * Forwards delivery-address calls to AGReceiptApi: adding or updating, deleting, listing, reading
 * the default, and attaching an address to an order. Each method passes its arguments through
 * unchanged and returns the API response; the repository keeps no state between calls.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.Receipt
import com.norbelia.total.interfacee.net.AGReceiptApi
import javax.inject.Inject

class AGReceiptRepository @Inject constructor(
    private val myAPi: AGReceiptApi,
) {
    /**
     * One method serves both add and update. The id is forwarded with the other fields, and
     * nothing here decides which of the two happens; check is an Int passed as given.
     */
    suspend fun receiptAddUpdate(
        name: String,
        deviceUniqueId: String, phone: String,
        address: String, check: Int,
        provinceCityDistrict: String,
        id: Long,
    ): NetDataResponse<Receipt> {
        return myAPi.receiptAddUpdate(name, deviceUniqueId, phone,
            address, check, provinceCityDistrict, id)
    }

    /**
     * app删除收货地址
     */
    suspend fun receiptDelete(id: Long): NetResponse {
        return myAPi.receiptDelete(id)
    }

    /***
     * app查看多个收货地址
     */
    suspend fun receiptGetAllApp(
        deviceUniqueId: String, size: Int, page: Int,
    ): NetDataResponse<List<Receipt>> {
        return myAPi.receiptGetAllApp(deviceUniqueId, size, page)
    }

    /***
     * app查看默认收货地址
     */
    suspend fun receiptGetDefault(
        deviceUniqueId: String,
    ): NetDataResponse<Receipt> {
        return myAPi.receiptGetDefault(deviceUniqueId)
    }

    /**
     * 选择订单收货地址
     */
    suspend fun commitOrderReceipt(
        id: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        deviceUniqueId: String,
    ): NetResponse {
        return myAPi.commitOrderReceipt(id, receiptName, receiptPhone,
            receiptArea, receiptAddress, deviceUniqueId)
    }
}
