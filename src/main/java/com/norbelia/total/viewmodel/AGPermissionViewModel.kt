/*
 * Tracks a list of permissions for a Compose screen and runs runtime requests through
 * XXPermissions. init fills the list, and refreshPermissionIsCheck rewrites each entry's isAgree
 * from the live grant state. checkLivePermission runs that refresh, then calls the callback only
 * when every listed permission is granted. Both request methods send grant and denial alike into
 * checkLivePermission, so the flags are re-synced after each result.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.haive.lib.common.extension.updateElement
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGPermissionViewModel @Inject constructor() : BaseNetViewModel() {

    /**
     * Observable list read by Compose; the check and request methods map over it, so init should
     * run first.
     */
    var mPermissionList: SnapshotStateList<PermissionBean> = mutableStateListOf()

    private val TAG = "AGPermissionViewModel"

    /**
     * Replaces the whole contents, so a second call drops earlier entries rather than merging.
     */
    fun init(list: List<PermissionBean>) {
        mPermissionList.clear()
        mPermissionList.addAll(list)
    }

    fun refreshPermissionIsCheck(context: Context) {
        // Update each entry's agree flag from the current permission state
        mPermissionList.updateElement({ true }) { entry ->
            entry.isAgree = XXPermissions.isGranted(context, entry.permission)
            entry
        }

        LL.e(TAG, mPermissionList.map { it.isAgree }.joinToString(","))
    }

    /**
     * When any permission is still missing nothing is called, so callers get no signal for that
     * case.
     */
    fun checkLivePermission(context: Context, onPermissionOk: () -> Unit) {
        refreshPermissionIsCheck(context)
        val allPermission = mPermissionList.map {
            it.permission
        }
        if (XXPermissions.isGranted(context, allPermission)) {
            onPermissionOk()
        }
    }

    fun requestPermission(
        context: Context,
        currentPermission: String,
        onAllPermissionOk: () -> Unit
    ) {
        XXPermissions.with(context)
            .permission(currentPermission)
            .interceptor(XXPermissionInterceptor())
            .request(object : OnPermissionCallback {


                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    checkLivePermission(context, onAllPermissionOk)
                }

                // A denial still re-checks, because the flags must be refreshed and the other
                // listed permissions may already be granted.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    checkLivePermission(context, onAllPermissionOk)
                }
            })
    }


    /**
     * Requests every listed permission at once, unlike requestPermission, which asks for a single
     * one.
     */
    fun requestAllPermission(context: Context, onAllPermissionOk: () -> Unit) {

        val permissions = XXPermissions.with(context)

        val allPermission = mPermissionList.map {
            it.permission
        }

        permissions
            .permission(allPermission)
            .interceptor(XXPermissionInterceptor())
            .request(object : OnPermissionCallback {


                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    checkLivePermission(context, onAllPermissionOk)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    checkLivePermission(context, onAllPermissionOk)
                }
            })
    }


}
