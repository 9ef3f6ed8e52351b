/*
 * Receives an AGDebugApi through constructor injection and keeps it as a private field, but
 * declares no methods.
 */
package com.norbelia.total.repository

import com.norbelia.total.interfacee.net.AGDebugApi
import javax.inject.Inject

class AGDebugRepository @Inject constructor(
    private val myAPi: AGDebugApi) {

}
