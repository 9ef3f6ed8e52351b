package com.norbelia.total.utils

import java.io.PrintWriter
import java.io.StringWriter

object ExceptionUtils {

    /**
     * The whole stack trace, causes included, as text.
     */
    fun getStackTrace(throwable: Throwable): String {
        val writer = StringWriter()
        PrintWriter(writer).use { throwable.printStackTrace(it) }
        return writer.toString()
    }

    /**
     * A short key that is the same for the same crash: the root cause's class and the place it
     * was thrown from, hashed with MD5.
     */
    fun getErrorSignature(throwable: Throwable): String {
        var root = throwable
        while (root.cause != null && root.cause !== root) {
            root = root.cause!!
        }
        val top = root.stackTrace.firstOrNull()
        val place = if (top == null) "" else "${top.className}.${top.methodName}:${top.lineNumber}"
        return Md5Utils.encode(root.javaClass.name + "@" + place)
    }
}
