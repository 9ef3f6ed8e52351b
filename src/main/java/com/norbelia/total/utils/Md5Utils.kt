/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as a 32-character lowercase hex
 * string, or an empty string if MD5 is unavailable.
 */
package com.norbelia.total.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Md5Utils {

    companion object {
        fun encode(text: String): String {
            try {
                // 实例化一个指定摘要的算法的 MessageDigest 对象。
                val md = MessageDigest.getInstance("MD5")
                // 用指定的字节更新摘要。
                val digest = md.digest(text.toByteArray(Charsets.UTF_8))
                //转为MD5字符串
                val hex = StringBuffer()
                //转为16进制
                for (b in digest) {
                    // Masking with 0xff turns a signed byte such as -1 into 255 ("ff"), and single
                    // digits like 0x0a are padded to "0a" so each byte adds two characters.
                    var value = Integer.toHexString(0xff and b.toInt())
                    if (value.length < 2) {
                        value = "0$value"
                    }
                    hex.append(value)
                }
                return hex.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return ""
            }

        }

    }
}
