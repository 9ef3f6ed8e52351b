/*
 * Retrofit service for backend settings, package names, upload tokens and feedback. Each call is a
 * suspend function, so it must run in a coroutine, and Retrofit throws HttpException when the
 * status is not 2xx. Every path here begins with a slash, so Retrofit resolves it from the host
 * root and ignores any path on the base URL.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.UserQiniuToken

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * feedBack is form-encoded. When files is left null, Retrofit leaves that field out, and a list
 * sends one files field per element.
 */
interface AGApi {

    /**
     * 获取后台参数
     */
    @GET("/api/v1/admin/app/admin/params")
    suspend fun netWorkParams(@Query("package_name") packageName: String):
            NetDataResponse<AdminParams>


    /**
     * 获取所有包名
     */
    @GET("/api/v1/admin/app/admin/allPackageName")
    suspend fun getAllPackAgeNames():
            NetDataResponse<List<AGPackageNames>>


    /**
     * 获取七牛云 token
     */
    @GET("/api/v1/admin/app/getUpToken")
    suspend fun getQiniuToken(@Query("bucket") bucket: String):
            NetDataResponse<UserQiniuToken>

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("/api/v1/admin/app/feedback/commit")
    suspend fun feedBack(
        @Field("package_name") packageName: String,
        @Field("content") content: String,
        @Field("contact") contact: String,
        @Field("app_name") appName: String,
        @Field("model") model: String,
        @Field("app_version") appVersion: String,
        @Field("android_version") androidVersion: String,
        @Field("device_unique_id") deviceUniqueId: String,
        @Field("files") stringArray: List<String>? = null
    ): NetResponse



}
