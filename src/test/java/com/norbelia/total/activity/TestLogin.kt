package com.norbelia.total.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelia.camera.TestServer
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGV2UserUtils
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * A test's way in: logs a phone user in over the server's own calls (the SMS code read through its
 * test-only call) and keeps the token and user info as the phone login sheet and AGUserViewModel do.
 */
object TestLogin {
    private fun call(method: String, path: String, form: String? = null): JsonObject {
        val c = URL(System.getProperty("anguo.server") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", TokenManager.token)
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    fun login(phone: String): AGV2UserInfo {
        val pkg = ApplicationProvider.getApplicationContext<android.app.Application>().packageName
        call("POST", "/api/v1/sms/sendSms", "phone=$phone&package_name=$pkg&device_unique_id=test&area_code=86")
        val code = TestServer.server.smsCode("86", phone)
        val login = call("POST", "/api/v2/login", "phone_number=$phone&code=$code&area_code=86")
        TokenManager.token = login["data"].asJsonObject["token"].asString
        val user = Gson().fromJson(call("GET", "/api/v2/userInfo")["data"], AGV2UserInfo::class.java)
        AGV2UserUtils.saveLoginParams(user)
        shadowOf(Looper.getMainLooper()).idle()
        return user
    }
}
