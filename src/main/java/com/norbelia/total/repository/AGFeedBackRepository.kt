/*
 * Wraps AGFeedBackApi for three actions: submitting a feedback body, fetching a token for a
 * bucket, and deleting a stored file by bucket and key. Each method forwards its arguments
 * unchanged and returns the API's response.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.UserQiniuToken
import com.norbelia.total.interfacee.net.AGFeedBackApi
import javax.inject.Inject
import retrofit2.http.Body

class AGFeedBackRepository @Inject constructor(
    private val myAPi: AGFeedBackApi,
) {
    /***
     * app 意见反馈
     */
    suspend fun feedBack(@Body body: FeedbackRequestBody): NetResponse {
        return myAPi.feedBack(body)
    }

    /**
     * app获取得到七牛云token(属于用户的私有空间)
     */
    suspend fun getQiniuToken(bucket: String = "anguo-private"): NetDataResponse<UserQiniuToken> {
        return myAPi.getQiniuToken(bucket)
    }

    /**
     * App删除七牛云的资源文件
     */
    suspend fun deleteQiniuFile(bucket: String, key: String): NetResponse {
        return myAPi.deleteQiniuFile(bucket, key)
    }
}
