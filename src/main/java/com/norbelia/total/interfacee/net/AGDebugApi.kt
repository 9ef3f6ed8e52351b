package com.norbelia.total.interfacee.net

/**
 * 调试接口（调试页暂无网络请求）
 */
interface AGDebugApi
