/*
 * Runs callbacks on one shared coroutine scope whose default dispatcher is Main, so every launched
 * job is a child of the same Job. The request helpers call suspend work off the main thread and
 * hand results to callbacks. launchNetRequest passes its work to NetCoroutineUtils and sorts
 * responses by code; launchNetCustom handles errors with its own try/catch/finally.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.NetResponse
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineTask {
    /**
     * launchNetCustom launches without naming a dispatcher, so its body starts on Main because of
     * this scope.
     */
    val mTask = CoroutineScope(Job() + Dispatchers.Main)
    fun runMainTask(doSomethings: () -> Unit) {
        mTask.launch(Dispatchers.Main) {
            doSomethings()
        }
    }

    fun runIOTask(doSomethings: suspend () -> Unit) {
        mTask.launch(Dispatchers.IO) {
            doSomethings()
        }
    }

    fun <T : NetResponse> launchNetRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (String, Int) -> Unit = { _: String, _: Int -> },
    ){
        // Code 20000 goes to successBlock. Any other code goes to errBlock with the response's
        // message and code, and 40000 first toasts a non-empty message. Failures reported by
        // NetCoroutineUtils reach errBlock with code -9.
        NetCoroutineUtils.launchByCoroutine(requestBlock, successBlock = {
            if (it.code == 20000) {
                successBlock.invoke(it)
            } else {
                if (it.code == 40000){
                    if (!it.message.isNullOrEmpty()){
                        it.message?.let { message -> Toaster.show(message) }
                    }
                }
                errBlock.invoke(it.message, it.code)
            }
        }, errBlock = {
            it.printStackTrace()
            errBlock.invoke(it.message.toString(), -9)
        }, coroutineScope = mTask)
    }

    fun <T : Any?> launchNetCustom(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
    ) {
        mTask.launch {
            try {
                // Only requestBlock runs on IO; successBlock then resumes on Main.
                successBlock(withContext(Dispatchers.IO) { requestBlock() })
                //1、 withContext中(子线程) 可调用 挂起请求的函数，请求结果返回后，继续处理后面的代码，所以成功后的逻辑 successBlock() 要放在这。
                //2、 失败走catch
                //3、 完成后 走 finally
            } catch (e: Throwable) {
                e.printStackTrace()
                //这里捕获了所有子线程的异常
                errBlock.invoke(e)
            } finally {
                // Runs after both success and error.
                finallyBlock.invoke()
            }
        }
    }
}
