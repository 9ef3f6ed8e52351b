package com.norbelia.total.bean

/**
 * 数据为列表的响应：{code, message, data: [...]}
 * data is mutable so callers can filter it in place.
 */
class NetDataListResponse<T>(
    val data: MutableList<T>
) : NetResponse()
