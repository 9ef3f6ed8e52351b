package com.norbelia.total.interfacee

/**
 * 关闭广告提示弹窗的按钮回调
 */
interface CloseAdTipsDialogListener {
    fun onCancelClick()

    fun onOpenVipClick()

    fun onOpenVipAndLookAdClick()
}
