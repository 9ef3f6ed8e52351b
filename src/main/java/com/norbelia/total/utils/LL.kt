package com.norbelia.total.utils

import timber.log.Timber

/**
 * The framework's log: hands every line on to Timber, which AnGuo plants
 * (DebugTree in debug builds, ReleaseTree, which prints nothing, otherwise).
 */
object LL {

    fun d(msg: String) {
        Timber.d(msg)
    }

    fun d(tag: String, msg: String) {
        Timber.tag(tag).d(msg)
    }

    fun i(msg: String) {
        Timber.i(msg)
    }

    fun i(tag: String, msg: String) {
        Timber.tag(tag).i(msg)
    }

    fun w(msg: String) {
        Timber.w(msg)
    }

    fun w(tag: String, msg: String) {
        Timber.tag(tag).w(msg)
    }

    fun e(msg: String) {
        Timber.e(msg)
    }

    fun e(tag: String, msg: String) {
        Timber.tag(tag).e(msg)
    }

    fun e(tag: String, msg: String, t: Throwable?) {
        Timber.tag(tag).e(t, msg)
    }
}
