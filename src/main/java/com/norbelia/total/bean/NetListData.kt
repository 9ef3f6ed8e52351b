package com.norbelia.total.bean

/**
 * 分页数据
 *
 * @property list 当前页数据
 * @property has_more 0 表示没有下一页
 */
class NetListData<T>(
    val list: List<T>,
    val has_more: Int
)
