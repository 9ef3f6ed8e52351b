package com.norbelia.total.bean

/**
 * 支付宝支付结果，由 payV2 返回的 Map 取出 resultStatus（9000 成功，6001 取消）和 result
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""

    override fun toString(): String {
        return "resultStatus={$resultStatus};result={$result}"
    }
}
