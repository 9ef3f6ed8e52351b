package com.norbelia.total.bean

/**
 * 带数据的响应：{code, message, data}
 */
class NetDataResponse<T>(
    val data: T
) : NetResponse()
