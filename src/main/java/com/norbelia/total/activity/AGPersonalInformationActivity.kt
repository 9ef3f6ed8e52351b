/*
 * Shows the account information screen and replaces the user's avatar with an image picked from
 * the gallery. On creation it requests the user info and hands the user view model and the gallery
 * launcher to the Compose screen. A non-empty pick goes to uptoQiniu, which shows loading, deletes
 * any file at the new key, fetches an upload token, uploads, and passes the returned key to
 * changeAvatar. The nested callbacks enforce that order.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.PersonalInformationScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.image.compat.extensions.callbacks.GalleryResultCallback
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.Md5Utils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.QiNiuServiceViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 账户信息
 */
@AndroidEntryPoint(AGBaseActivity::class)
class AGPersonalInformationActivity : Hilt_AGPersonalInformationActivity() {

    val viewModel by viewModels<AGUserViewModel>()
    val qiniuServiceViewModel by viewModels<QiNiuServiceViewModel>()
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. Empty picks are dropped, so nothing happens then.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(
            SimpleGalleryListener(this) { entities ->
                if (entities.isNotEmpty()) {
                    uptoQiniu(entities)
                }
            }
        )
    )
    val TAG = "AGPersonalInformationAc"

    override fun getActionBarAndStatusBar() = ActionBarAndStatusBar.JustStatusBar

    private fun uptoQiniu(entities: List<ScanEntity>) {
        // Only the first picked entity is used. If it cannot be resolved to a file, the method
        // returns before any observer or loading is set up.
        val file = GalleryUtils.getFileFromScanEntity(
            this,
            entities[0]
        ) ?: return
        // A file such as "photo" with no extension is uploaded as "photo"-derived key ending in
        // ".jpg".
        val suffix = file.extension.ifEmpty {
            "jpg"
        }
        // Every status message replaces the loading text. Loading closes only when the message
        // equals the upload-success string. One observer at a time; the loading is shown after
        // it is added, so the last upload's success, handed to it at once, cannot close it.
        qiniuServiceViewModel.uploadStatus.removeObservers(this)
        qiniuServiceViewModel.uploadStatus.observe(this) { message ->
            showLoading(message)
            if (message == getString(R.string.upload_success)) {
                dismissLoading()
            }
        }
        showLoading()
        // Without login params, the current time stands in for the user id, so the key folder
        // differs on every call.
        val userid =
            AGV2UserUtils.getLoginParams()?.user_id ?: System.currentTimeMillis().toString()
        var keyPath = "$packageName/${Md5Utils.encode(userid)}/${System.currentTimeMillis()}.$suffix"
        var bucket = "anguo-private"
        // Resulting key: "avatar_user/<packageName>/<md5 of userid>/<millis>.<suffix>".
        keyPath = "avatar_user/$keyPath"
        qiniuServiceViewModel.deleteFile(
            bucket,
            keyPath
        ) {
            // 上传新的头像
            qiniuServiceViewModel.getQiniuToken(bucket) { token ->
                qiniuServiceViewModel.uploadFile(
                    file,
                    token,
                    keyPath
                ) { key ->
                    dismissLoading()
                    LL.e(TAG, "new key $key")
                    // Uses the key returned by the upload callback, not the locally built keyPath.
                    viewModel.changeAvatar(key)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent, so the fetch is already started when the screen first reads
        // the view model.
        viewModel.getUserInfo()
        setContent {
            PersonalInformationScreen(
                viewModel = viewModel,
                galleryLauncher = galleryLauncher,
                activity = this
            )
        }
    }
}
