/*
 * Holds the signed-in user's profile in LiveData and handles profile actions for the personal
 * information screen. The LiveData starts from login parameters stored by AGV2UserUtils. Network
 * calls go through launchNetRequest with AGUserRepository, and success handlers write results back
 * to both the LiveData and that store. onChangeAvatarClick gets permissions and opens the gallery,
 * while changeAvatar submits a key and then refetches the profile through getUserInfo.
 */
package com.norbelia.total.viewmodel

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.R
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGUserViewModel @Inject constructor(
    private val mRepository: AGUserRepository,
) : BaseNetViewModel() {
    private val TAG = "AGUserViewModel"
    val _userLiveData: MutableLiveData<AGV2UserInfo> = MutableLiveData()
    /**
     * Both names refer to the same LiveData object.
     */
    val userLiveData: MutableLiveData<AGV2UserInfo> = _userLiveData

    init {
        // Seeds observers with the stored profile, or null, before any network request runs.
        setUserInfo(AGV2UserUtils.getLoginParams())
    }

    fun getUserInfo(onSuccess : (AGV2UserInfo) -> Unit = {}) {
        // Without a token no request is made and onSuccess is never called.
        if (TokenManager.token.isEmpty()) {
            LL.e("没登录，调用也没有什么结果哦")
            return
        }
        launchNetRequest(
            {
              mRepository.userInfo()
            },
            {
                // Publishes the fresh profile, then persists it, so later refreshUserInfo calls
                // return this same data before the caller's callback runs.
                setUserInfo(it.data)
                AGV2UserUtils.saveLoginParams(it.data)
                onSuccess(it.data)
            },
            { _, _ ->
            },
        )

    }

    fun logout(context: Context) {

        launchNetRequest({
            mRepository.logout()
        }, {
            // On success, clears the published user, the stored login and the QQ session.
            setUserInfo(null)
            AGV2UserUtils.signOut()
            QQLoginUtils.loginOutQQ(context)
        },{ _, _ ->
            // Sign out locally even when the server request fails
            setUserInfo(null)
            AGV2UserUtils.signOut()
        })
    }

    private fun setUserInfo(userInfo: AGV2UserInfo?) {
        // LiveData's value setter must be called on the main thread.
        _userLiveData.value = userInfo
    }

    fun refreshUserInfo() {
        // Re-reads stored login parameters without contacting the server.
        setUserInfo(AGV2UserUtils.getLoginParams())
    }

    fun changeAvatar(qiniuKey: String) {
        launchNetRequest({
            mRepository.changeAvatar(qiniuKey)
        }, {
            // Refetches the whole profile so the new avatar reaches both the LiveData and the
            // stored login parameters, subject to getUserInfo's token check.
            getUserInfo()
        })
    }

    fun onChangeAvatarClick(
        galleryLauncher: ActivityResultLauncher<Intent>,
        activity: AGPersonalInformationActivity
    ) {
        val title = R.string.choose_image
        XXPermissions.with(activity)
            .permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
            .interceptor(
                XXPermissionInterceptor(
                    activity.getString(R.string.change_avatar),
                    activity.getString(R.string.change_avatar)
                )
            )
            .request { _, all ->
                if (all) {
                    Gallery.startGallery(
                        activity,
                        GalleryUtils.createGalleryConfigs(activity, false, 1),
                        GalleryUtils.createMaterialGalleryConfig(activity, title),
                        MaterialGalleryActivity::class.java,
                        galleryLauncher
                    )
                } else {
                    Toaster.showLong(R.string.permission_please)
                    // Otherwise the user is sent to the system permission page for the same two
                    // permissions.
                    XXPermissions.startPermissionActivity(
                        activity,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                    )
                }
            }
    }

}
