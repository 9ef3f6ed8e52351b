/*
 * Looks up one string from a resource bundle chosen for the device's default locale.
 */
package com.norbelia.total.utils

import java.util.Locale
import java.util.ResourceBundle

object PropertiesUtils {
    /**
     * 读取properties文件
     * @param propertyBaseName 文件名
     * @param key key
     */
    fun getValueByKey(propertyBaseName: String, key: String): String {
        val locale = Locale.getDefault()
        val resourceBundle = ResourceBundle.getBundle(propertyBaseName, locale)
        // getString throws MissingResourceException when the key is absent, and getBundle throws
        // the same exception when no bundle matches the base name.
        return resourceBundle.getString(key)
    }
}
