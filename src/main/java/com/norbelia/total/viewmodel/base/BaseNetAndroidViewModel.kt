/*
 * Runs network calls from a ViewModel: each request runs on the IO dispatcher inside
 * viewModelScope, and its callbacks run on the main thread. launchNetRequest is built on
 * launchCoroutineRequest and counts a response as successful only when its code is 20000. Other
 * codes and thrown exceptions go to an error callback that defaults to onNetRequestErr, which
 * posts the message to netErText for observers. The checkNet helpers apply the same 20000 rule to
 * responses the caller already holds. clearAsyncRequest cancels running jobs and leaves the scope
 * open for new launches.
 */
package com.norbelia.total.viewmodel.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
 * 网络请求 AndroidViewModel
 */
@Suppress("unused")
open class BaseNetAndroidViewModel(val app: Application) : AndroidViewModel(app) {

    private val TAG: String = "BaseNetViewModel"
    protected val _netErText = MutableLiveData<String>()  // 网络请求错误响应文本
    val netErText: LiveData<String> = _netErText

    // 网络请求错误默认实现
    protected open fun onNetRequestErr(code: Int, msg: String) {
        // postValue works from any thread; if several posts arrive before the main thread runs,
        // observers see only the last one.
        _netErText.postValue(msg)
    }

    // 网络请求错误默认实现
    protected open fun onNetRequestErr(msg: String) {
        _netErText.postValue(msg)
    }

    // 网络请求
    protected fun <T : NetResponse> launchNetRequest(
        requestBlock: suspend () -> T,  // 请求
        successBlock: (T) -> Unit = {},  // 请求成功
        errBlock: (Int, String) -> Unit = this::onNetRequestErr // 请求错误
    ) {
        launchCoroutineRequest(requestBlock, {
            // Only 20000 counts as success; every other code, such as 40000, goes to the else
            // branch.
            if (it.code == 20000) {
                successBlock(it)
            } else {
                LL.e(TAG, "launchNetRequest code:${it.code} message:${it.message}")
                // 请求成功，但是返回内容异常
                when (it.code) {
                    // 有消息时提示
                    40000 -> {
                        // Only code 40000 shows a toast, and only when its message is not empty.
                        if (!it.message.isNullOrEmpty()) {
                            Toaster.show(it.message)
                        }
                    }
                }
                // errBlock runs for every code other than 20000, including 40000 after its toast.
                errBlock(it.code, it.message)

            }
        }, {
            // 协程内发生异常
            it.printStackTrace()
            LL.e(TAG, "launchNetRequest throwable message:${it.message}")
            // A thrown exception is passed as code -9, so errBlock has one signature for both
            // kinds of failure; a null message arrives as the text "null".
            errBlock(-9, it.message.toString())
        })
    }

    // 协程异步请求
    protected fun <T> launchCoroutineRequest(
        requestBlock: suspend () -> T,  // 请求
        successBlock: (T) -> Unit = {},  // 请求成功
        errBlock: (Throwable) -> Unit = {},  // 请求失败
        finallyBlock: () -> Unit = {}  // 请求结束
    ) {
        // Launching on Main puts successBlock, errBlock and finallyBlock on the main thread; only
        // requestBlock moves to IO below.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = withContext(Dispatchers.IO) { requestBlock() }
                successBlock(result)
            } catch (e: CancellationException) {
                // A cancelled request is no error: no callback but finallyBlock runs.
                throw e
            } catch (e: Throwable) {
                LL.w(TAG, "=====launchCoroutineRequest.err->$e")
                e.printStackTrace()
                // This also catches exceptions thrown by successBlock, because successBlock runs
                // inside the same try.
                errBlock(e)
            } finally {
                // Runs after success, after an error and after cancellation.
                finallyBlock()
            }

        }
    }

    // 检查网络响应
    protected fun <T : NetResponse> checkNetResponse(
        data: T,
    ): Boolean {
        // Uses the same success rule as launchNetRequest, but does no logging and shows no toast.
        return data.code == 20000
    }

    // 检查网络响应
    protected fun <T : NetResponse> checkNetResponse(
        data: T, // 消息
        successBlock: (T) -> Unit = {},
        errBlock: (Int, String) -> Unit = this::onNetRequestErr  // 错误结果
    ) {
        if (data.code == 20000) {
            successBlock(data)
        } else {
            // No logging or toast here; the default errBlock only posts the message.
            errBlock(data.code, data.message)
        }
    }

    // 检查网络响应
    protected fun <T> checkNetDataResponse(
        data: NetDataResponse<T>, // 消息
        successBlock: (T) -> Unit = {},
        errBlock: (Int, String) -> Unit = this::onNetRequestErr  // 错误结果
    ) {
        if (data.code == 20000) {
            // successBlock gets only the data payload, not the whole response.
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    // 检查网络响应
    protected fun <T> checkNetListDataResponse(
        data: NetPaginationResponse<T>, // 消息
        successBlock: (NetListData<T>) -> Unit = {},
        errBlock: (Int, String) -> Unit = this::onNetRequestErr  // 错误结果
    ) {
        if (data.code == 20000) {
            // successBlock gets the NetListData page wrapper, not the outer response.
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    // 清理异步请求
    protected fun clearAsyncRequest() {
        // Cancels the running jobs only; the scope stays open for later launchCoroutineRequest calls.
        viewModelScope.coroutineContext.cancelChildren()
    }

    private val mLocalTrailMap = HashMap<String, String>()

}
