/*
 * Opens the app's user agreement as an in-app text page and the privacy policy as an external web
 * page whose address is built from the package name.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.R

object PrivacyUserAgreementUtils {
    private const val TAG = "PrivacyUserAgreementUti"

    /**
     * 打开用户协议
     * @param context 上下文
     */
    fun openUserAgreement(context: Context) {
        val userAgreemnet = context.resources.getString(R.string.user_agreement)
        var userAgreemnetDes = context.resources.getString(R.string.user_agreement_des_zh)
        // The description resource is a format string, and the app name fills its placeholder.
        userAgreemnetDes = String.format(userAgreemnetDes, AppUtils.getAppName(context))

        AGSettingPageUtils.openTextAcvitiy(
            context,
            userAgreemnet,
            userAgreemnetDes
        )
    }

    /**
     * 打开隐私政策
     * @param context 上下文
     */
    @JvmOverloads
    fun openPrivacyPolicy(context: Context, isNativeBrowser: Boolean = false) {
        val pkgName = context.packageName
        // The path ends with this app's package name, so each app gets its own policy page.
        val url = "https://docs.example/docs/app-privacy/$pkgName"
        AGWebPageUtils.openExternalUrl(context, url)
    }
}
