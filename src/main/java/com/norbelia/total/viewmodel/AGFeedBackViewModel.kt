/*
 * Builds and sends a user feedback request, fetches an upload token for a storage bucket, and
 * deletes a stored file, all through the injected repository. Each public method hands one
 * repository call to launchNetRequest along with a success lambda and a failure lambda. The
 * outcome goes to the caller's onSuccess or onFailed callbacks. On failure, only the message
 * string is passed on and the first failure argument is dropped.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.repository.AGFeedBackRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AGFeedBackViewModel @Inject constructor(
    val repository: AGFeedBackRepository,
) : BaseNetViewModel() {

    private val TAG = "AGFeedBackViewModel"

    fun feedBack(
        packageName: String,
        content: String,
        contact: String,
        appName: String,
        model: String,
        appVersion: String,
        androidVersion: String,
        deviceUniqueId: String,
        category: String,
        files: List<FeedbackFilesType>,
        onSuccess: () -> Unit,
        onFailed: (errorMsg: String) -> Unit,
    ) {
        // Only a zero-length contact becomes null, so "" is sent as null while " " is sent
        // unchanged.
        val replaceContact = contact.ifEmpty { null }
        // The channel is read from UmUtils on every call, not cached in the ViewModel.
        val umChannel = UmUtils.umChannel
        // Each file becomes a two-entry map of its storage key and video flag, and an empty input
        // gives an empty files list.
        val filesList = files.map {
            mapOf<String, Any>(
                "key" to it.qiniuKey,
                "isVideo" to it.isVideo
            )
        }
        // Several parameters are renamed here: model becomes deviceName, appVersion becomes
        // versionCode, deviceUniqueId becomes deviceID and category becomes feedCategory.
        val requestBody = FeedbackRequestBody(
            packageName = packageName,
            content = content,
            contact = replaceContact,
            appName = appName,
            deviceName = model,
            versionCode = appVersion,
            androidVersion = androidVersion,
            deviceID = deviceUniqueId,
            feedCategory = category,
            channelId = umChannel,
            files = filesList
        )
        LL.e(TAG, "requestBody = $requestBody")
        launchNetRequest(
            {
                repository.feedBack(requestBody)
            },
            {
                onSuccess()
            },
            { _, msg ->
                onFailed(msg)
            }
        )
    }

    /**
     * If no bucket is given, the default bucket name is used.
     */
    fun getQiuniuToken(
        bucket: String = "anguo-private",
        onSuccess: (token: String) -> Unit,
        onFailed: (errorMsg: String) -> Unit,
    ) {
        launchNetRequest(
            {
                repository.getQiniuToken(bucket)
            },
            {
                // Only the nested token string reaches the caller, not the rest of the response.
                onSuccess(it.data.uptoken)
            },
            { _, msg ->
                onFailed(msg)
            }
        )
    }

    fun deleteFile(
        bucket: String,
        key: String,
        onSuccess: () -> Unit,
        onFailed: (errorMsg: String) -> Unit,
    ) {
        launchNetRequest(
            {
                repository.deleteQiniuFile(bucket, key)
            },
            {
                onSuccess()
            },
            { _, msg ->
                onFailed(msg)
            }
        )
    }
}
