/*
 * Feedback calls. getQiniuToken fetches an upload token for a bucket, feedBack posts a
 * FeedbackRequestBody as JSON, and deleteQiniuFile removes a stored key using form fields.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.UserQiniuToken

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface AGFeedBackApi {
    /**
     * 获取七牛云 token
     */
    @GET("/api/v1/admin/app/getUpToken")
    suspend fun getQiniuToken(@Query("bucket") bucket: String):
            NetDataResponse<UserQiniuToken>



    /**
     *    建议反馈
     */
    @Headers("Content-Type:application/json")
    @POST("/api/v2/feedback")
    suspend fun feedBack(@Body body: FeedbackRequestBody): NetResponse


    /**
     * 删除七牛云个文件
     */

    @FormUrlEncoded
    @POST("/api/v1/admin/app/qiniu/deleteFile")
    suspend fun deleteQiniuFile(@Field("bucket") bucket: String,
                                @Field("key") key: String): NetResponse

}
