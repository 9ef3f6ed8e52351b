/*
 * BaseNetViewModel gives subclasses helpers that run a suspend request on the IO dispatcher inside
 * viewModelScope and hand its result back on the main thread. launchCoroutineRequest is the core:
 * it delivers the result or the exception to callbacks and then runs finallyBlock.
 * launchNetRequest builds on it by treating response code 20000 as success and routing any other
 * code, or a thrown error as code -9, to an error callback. The default error callbacks post the
 * message to netErText for the UI to observe. The checkNet helpers apply the same 20000 rule to a
 * response already in hand.
 */
package com.norbelia.total.viewmodel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetListData
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.utils.LL
import com.hjq.toast.Toaster
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 网络VM，处理网络请求的回调处理
 */
open class BaseNetViewModel : ViewModel() {
    private val TAG = "BaseNetViewModel"

    /**
     * Written with postValue, so errors may be reported from any thread; if several posts happen
     * before the main thread runs, observers see only the last message.
     */
    protected val _netErText = MutableLiveData<String>()
    val netErText: LiveData<String> = _netErText

    /**
     * code响应码
     * msg响应提示
     */
    protected open fun onNetRequestErr(code: Int, msg: String) {
        // This is the default sink for every errBlock parameter below, so overriding it changes
        // error handling for all helpers that are called without their own errBlock.
        _netErText.postValue(msg)
    }

    protected open fun onNetRequestErr(msg: String) {
        _netErText.postValue(msg)
    }

    private val mLocalTrailMap: HashMap<String, String> = HashMap()

    /**
     * 网络请求回调入口
     * @requestBlock 网络请求
     * @successBlock 成功回调
     * @errBlock 失败回调
     */
    protected fun <T : NetResponse> launchNetRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (Int, String) -> Unit = { code, msg ->
            onNetRequestErr(
                code, msg
            )
        }
    ) {
        // Tracing the codes: 20000 goes to successBlock; 40000 with message "x" shows a toast of
        // "x" and then calls errBlock(40000, "x"); any other code only logs and calls errBlock.
        launchCoroutineRequest(requestBlock, { data ->
            when (data.code) {
                20000 -> {
                    successBlock(data)
                }

                else -> {
                    LL.e(TAG, "launchNetRequest code:${data.code} message:${data.message}")

                    // 40000 时直接提示服务端返回的消息
                    if (data.code == 40000) {
                        // An empty or null message skips the toast, but errBlock below still runs.
                        if (!data.message.isNullOrEmpty()) {
                            Toaster.show(data.message)
                        }
                    }
                    errBlock(data.code, data.message)
                }
            }
        }, { throwable: Throwable ->
            throwable.printStackTrace()
            LL.e(TAG, "launchNetRequest throwable message:${throwable.message}")
            // Exceptions are mapped to code -9; a null exception message becomes the text "null"
            // through toString.
            errBlock(-9, throwable.message.toString())
        })
    }

    protected fun <T> launchCoroutineRequest(
        requestBlock: suspend () -> T,
        successBlock: (result: T) -> Unit = {},
        errBlock: (throwable: Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
    ) {
        // The coroutine runs on Main, so successBlock, errBlock and finallyBlock all run on the
        // main thread, while only requestBlock moves to IO.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // successBlock sits inside runCatching, so an exception thrown by the caller's
                // success handler is also reported through errBlock.
                runCatching {
                    val data = withContext(Dispatchers.IO) {
                        requestBlock()
                    }
                    successBlock(data)
                }.onFailure {
                    // A cancelled request is no error: no callback but finallyBlock runs.
                    if (it is CancellationException) throw it
                    LL.w(TAG, "=====launchCoroutineRequest.err->$it")
                    it.printStackTrace()
                    errBlock(it)
                }
            } finally {
                // This runs after success, after an error and after cancellation, which makes it
                // the place for cleanup such as hiding a loading state.
                finallyBlock()
            }
        }
    }

    /**
     * 检查响应结果
     * 返回值表示结果正果与否
     */
    protected fun <T : NetResponse> checkNetResponse(data: T): Boolean {
        // This is for callers that branch on their own and do not want callbacks.
        return data.code == 20000
    }

    /**
     * 检查NetResponse数据
     * @data 要检查的响应数据
     */
    protected fun <T : NetResponse> checkNetResponse(
        data: T,
        successBlock: (T) -> Unit = {},
        errBlock: (Int, String) -> Unit = { code, msg ->
            onNetRequestErr(
                code, msg
            )
        },
    ) {
        if (data.code == 20000) {
            successBlock(data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 检查NetDataResponse数据
     * @data 要检查的响应数据
     */
    protected fun <T> checkNetDataResponse(
        data: NetDataResponse<T>,
        successBlock: (T?) -> Unit = {},
        errBlock: (Int, String) -> Unit = { code, msg ->
            onNetRequestErr(
                code, msg
            )
        },
    ) {
        if (data.code == 20000) {
            // data.data is passed through as it is, so successBlock must accept null even on code
            // 20000.
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 检查NetPaginationResponse数据
     * @data 要检查的响应数据
     */
    protected fun <T> checkNetListDataResponse(
        data: NetPaginationResponse<T?>,
        successBlock: (NetListData<T?>?) -> Unit = {},
        errBlock: (Int, String) -> Unit = { code, msg ->
            onNetRequestErr(
                code, msg
            )
        },
    ) {
        if (data.code == 20000) {
            // The paginated payload may be null, and so may each of its items.
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 终止异步请求协程
     */
    protected fun clearAsyncRequest() {
        // Cancels the running jobs only; the scope stays open for later launchCoroutineRequest calls.
        viewModelScope.coroutineContext.cancelChildren()
    }
}
