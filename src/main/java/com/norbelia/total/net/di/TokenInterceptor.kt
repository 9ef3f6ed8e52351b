/*
 * OkHttp interceptor that runs the request, reads each response body as JSON and reacts to server
 * status codes. Codes 70001, 70002, 70004, 70005 and 70006 sign the user out, and 70003 shows a
 * long toast. Reading the body with string() consumes its stream, so the body is rebuilt from the
 * buffered text with the original content type before the response is returned.
 */
package com.norbelia.total.net.di

import android.content.Intent

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.google.gson.Gson
import com.hjq.toast.Toaster

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 *
 * 网络请求拦截器
 */
class TokenInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {


        val original = chain.request()
        val originalResponse = chain.proceed(original)

        // Reads the whole body into memory. The original body cannot be read again after this,
        // which is why a new body is built below.
        val responseBodyString: String? = originalResponse.body?.string()

        // Null when the body is null or cannot be parsed as NetResponse, and then neither code
        // check matches.
        val originalJson = parseResponseBody(responseBodyString)

        // 需要重新登录的状态码
        if (listOf(
                70001,
                70002,
                70004,
                70005,
                70006
            ).contains(
                originalJson?.code
            )
        ) {
            LL.i("网络===$responseBodyString |\n 重新登录")
            AGV2UserUtils.signOut()
        }

        if (listOf(70003).contains(originalJson?.code)
        ) {
            LL.i("网络===$responseBodyString")
            Toaster.showLong(R.string.account_delete)
        }

        // The content type is kept so the rebuilt body has the original media type. A null body
        // string becomes an empty body.
        val contentType = originalResponse.body?.contentType()
        // 创建可修改的响应体
        val modifiedBody = ResponseBody.create(contentType, responseBodyString ?: "")

        // 重新构建响应对象
        return originalResponse.newBuilder()
            // 替换响应体
            .body(modifiedBody)
            .build()
    }

    private fun parseResponseBody(responseBodyString: String?): NetResponse? {
        return try {
            Gson().fromJson(responseBodyString, NetResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 跳转到登录界面
     */
    private fun redirectToLogin() {

        val context = AGBase.mContext.applicationContext
        val intent = Intent(context, AGLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }

    /**
     * 跳转到登录界面
     */
    private fun redirectToBlack() {
        val context = AGBase.mContext.applicationContext
        val intent = Intent(context, AGLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }

}
