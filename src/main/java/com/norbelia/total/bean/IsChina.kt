package com.norbelia.total.bean

/**
 * 是否中国 IP 的查询结果（没有字段被读取）
 */
class IsChina
