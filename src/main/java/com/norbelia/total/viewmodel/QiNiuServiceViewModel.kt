/*
 * Uploads local files to Qiniu cloud storage and deletes them again. It reports upload progress as
 * localized strings through one LiveData. An upload needs a token first: getQiniuToken fetches it
 * through the repository inside launchNetRequest, and the caller passes it on to uploadFile.
 * uploadFile hands the file to the single UploadManager built in init. deleteFile goes back
 * through the repository and always ends in its callback.
 */
package com.norbelia.total.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.R
import com.norbelia.total.repository.AGFeedBackRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetAndroidViewModel
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QiNiuServiceViewModel @Inject constructor(
    val mRepository: AGFeedBackRepository, val context: Application,
) : BaseNetAndroidViewModel(context) {

    private val TAG = "QiNiuServiceViewModel"

    /**
     * Built once in init and shared by every uploadFile call, so all uploads use the same
     * timeouts, HTTPS setting, concurrency and fixed zone.
     */
    private val uploadManager: UploadManager

    /**
     * Holds the latest status text: uploading, a progress percentage, success, or a formatted
     * failure message.
     */
    private val _uploadStatus = MutableLiveData<String>()
    init {
        // The configuration is fixed for the ViewModel's lifetime, so any change to these settings
        // affects every upload.
        val configuration = Configuration.Builder()
            .connectTimeout(90) // 链接超时
            .useHttps(true) // 是否使用https上传域名
            .useConcurrentResumeUpload(true) // 使用并发上传
            .concurrentTaskCount(30) // 并发上传线程数量为30
            .responseTimeout(90) // 服务器响应超时
            .zone(FixedZone.zone0)
            .build()

        uploadManager = UploadManager(configuration)
    }

    /**
     * Exposes the same MutableLiveData object as the backing field, typed as mutable, so callers
     * receive that instance itself.
     */
    val uploadStatus: MutableLiveData<String> = _uploadStatus

    /**
     * 获取七牛云上传凭证
     */
    fun getQiniuToken(bucketName: String,
                          onGetToken: (token: String) -> Unit) {
        // onGetToken is invoked only from the success lambda with the response's uptoken, so a
        // failed request produces no callback from this method.
        launchNetRequest(
            {
                mRepository.getQiniuToken(bucketName)
            }, {
                onGetToken.invoke(it.data.uptoken)
            })
    }

    /**
     * 上传文件到七牛云
     * @param file 本地文件
     * @param onSuccess 上传成功回调
     */
    fun uploadFile(
        file: File,
        qiNiuToken: String,
        key : String? = null,
        onSuccess: (imageKey: String) -> Unit
    ) {
        // Setting value directly is the main-thread LiveData setter, so uploadFile is expected to
        // be called from the main thread.
        _uploadStatus.value = context.getString(R.string.uploading)
        // The progress handler turns the fraction into a whole percent by truncation, e.g. 0.457 →
        // 45.7 → 45, giving "… 45%".
        uploadManager.put(
            file, key, qiNiuToken,
            UpCompletionHandler { uploadedKey, info, response ->
                if (info.isOK) {
                    _uploadStatus.value = context.getString(R.string.upload_success)
                    // onSuccess gets the key reported by the completion handler, or without a key
                    // argument the one the server chose in its answer.
                    onSuccess(uploadedKey ?: response.getString("key"))
                } else {
                    // On failure onSuccess is never called; the error text is shown through
                    // uploadStatus and also logged.
                    _uploadStatus.value = context.getString(R.string.upload_failed, info.error)
                    LL.e(TAG, "upload failed ${info.error}")
                }
            },
            UploadOptions(
                null,
                null,
                false,
                { _, percent ->
                    _uploadStatus.value = context.getString(R.string.upload_progress) + " ${(percent * 100).toInt()}%"
                },
                null
            )
        )
    }

    fun deleteFile(bucket: String, key: String,
                   onFinish:()->Unit) {
        // Both the success and error lambdas call onFinish, so the caller gets exactly one
        // completion either way but cannot tell whether the delete succeeded.
        launchNetRequest(
            { mRepository.deleteQiniuFile(bucket, key) },
                {
                  onFinish.invoke()
          },
            { _,
             _ ->
                onFinish.invoke()
            })
    }


}
