package com.norbelia.total.interfacee

import com.norbelia.total.bean.CourseSkuCodeDetail

/**
 * 应用内支付（支付宝、微信）
 */
interface IAppPay {
    /**
     * 用服务端创建的订单调起支付
     */
    fun pay(orderInfo: CourseSkuCodeDetail)

    /**
     * 支付结果
     */
    fun result()
}
