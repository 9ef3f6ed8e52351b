package com.norbelia.total.hander

import timber.log.Timber

/**
 * With this planted, Timber calls still run but print nothing.
 */
class ReleaseTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Release builds drop all log output.
    }
}
