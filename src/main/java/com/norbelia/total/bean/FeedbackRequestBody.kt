package com.norbelia.total.bean

/**
 * 反馈请求体，以 JSON 发送；contact 为空时为 null，不会被序列化
 */
data class FeedbackRequestBody(
    val packageName: String,
    val content: String,
    val contact: String?,
    val appName: String,
    val deviceName: String,
    val versionCode: String,
    val androidVersion: String,
    val deviceID: String,
    val feedCategory: String,
    val channelId: String,
    val files: List<Map<String, Any>>
)
