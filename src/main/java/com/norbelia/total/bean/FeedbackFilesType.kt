package com.norbelia.total.bean

/**
 * 反馈中已上传的文件：是否视频，七牛云 key
 */
data class FeedbackFilesType(
    val isVideo: Boolean,
    val qiniuKey: String
)
