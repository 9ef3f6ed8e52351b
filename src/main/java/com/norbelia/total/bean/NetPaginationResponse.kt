package com.norbelia.total.bean

/**
 * 分页响应：{code, message, data: {list, has_more}}
 */
class NetPaginationResponse<T>(
    val data: NetListData<T>
) : NetResponse()
