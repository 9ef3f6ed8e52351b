/*
 * Returns the text of a randomly chosen string resource named by a prefix followed by a number.
 */
package com.norbelia.total.utils

import android.content.Context
import kotlin.random.Random

object AGStringUtils {


    /**
     * 随机取一个名为 str + 数字 的字符串资源
     */
    fun getRandomStr(context: Context,str: String,start:Int = 1,end:Int = 10): String {
        // With the defaults, nextInt(10) yields 0–9 and adding 1 gives names str1 through str10.
        val id = Random.nextInt(end) + start
        val resources = context.resources
        val identifier = resources.getIdentifier(str + id, "string", context.packageName)
        return context.getString(identifier)
    }



}
