/*
 * Runs a suspending request on the IO dispatcher inside a caller-supplied scope, then passes its
 * result or any thrown error to callbacks on the scope's own context, with a final callback that
 * runs either way.
 */
package com.norbelia.total.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NetCoroutineUtils {
    /**
     *  在协程中执行
     *
     * @param requestBlock 在IO线程中执行
     * @param successBlock 成功的回调
     * @param errBlock 失败的回调 需要关闭加载框
     * @param finallyBlock 回调的最后执行 需要主动关闭加载框
     */
    fun <T> launchByCoroutine(
        requestBlock: suspend () -> T,
        successBlock: ((T) -> Unit) = {},
        errBlock: ((Throwable) -> Unit) = {},
        finallyBlock: (() -> Unit) = {},
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch {
            try {
                // withContext moves only the request onto IO and resumes here afterwards, so
                // successBlock runs back on the scope's dispatcher.
                val executeData = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                successBlock(executeData)
            } catch (e: Throwable) {
                // Catching Throwable also catches cancellation and any exception thrown by
                // successBlock itself, so errBlock runs in those cases too.
                LL.w("=====launchCoroutineRequest.err->$e")
                e.printStackTrace()
                errBlock(e)
            } finally {
                // Runs after either the success or the error path, so a loading dialog can be
                // closed here in one place.
                finallyBlock()
            }
        }
    }
}
