package com.norbelia.total.bean

/**
 * 权限说明列表的一项
 *
 * @property permission 权限名，例如 Manifest.permission.CAMERA
 * @property permissionIcon 图标资源，0 表示没有图标
 * @property isAgree 是否已授予
 */
data class PermissionBean(
    val permission: String,
    val permissionIcon: Int,
    val permissionName: String,
    val permissionDesc: String,
    var isAgree: Boolean = false
)
