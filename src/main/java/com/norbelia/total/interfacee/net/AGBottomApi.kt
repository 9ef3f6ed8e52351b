package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// 登录，获取短信验证码
interface AGBottomApi {

    /**
     * 登录
     */
    @POST("api/v2/login")
    @FormUrlEncoded
    suspend fun login(@Field("phone_number") phone: String,
                      @Field("code") code: String,
                      @Field("area_code") areaCode: String): NetDataResponse<V2LoginData>


    /**
     * 获取短信验证码
     */
    @POST("api/v1/sms/sendSms")
    @FormUrlEncoded
    suspend fun getSms(@Field("phone") phone: String,
                       @Field("package_name") package_name: String,
                       @Field("device_unique_id") deviceUniqueId: String,
                       @Field("area_code") areaCode: String): NetResponse

}
