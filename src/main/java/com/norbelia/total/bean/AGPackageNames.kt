/*
 * Wraps one package name and is Serializable, so it can go into a Bundle.
 */
package com.norbelia.total.bean

import java.io.Serializable

data class AGPackageNames(
    val package_name: String
) : Serializable
