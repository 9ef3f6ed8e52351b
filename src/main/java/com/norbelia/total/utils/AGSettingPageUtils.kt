package com.norbelia.total.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.hjq.toast.Toaster
import com.norbelia.total.R
import com.norbelia.total.activity.AGADSettingActivity
import com.norbelia.total.activity.AGContactActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.AGMarketActivity
import com.norbelia.total.activity.AGMoreFunctionComposeActivity
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.WebViewAcitivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.AGViewModel

/**
 * Opens the framework's setting pages (VIP, about, theme, language, points, feedback, contact,
 * store pages, ...).
 */
object AGSettingPageUtils {

    private const val TAG = "AGSettingPageUtils"

    fun openVip(context: Context) {
        AGPageUtils.openVip(context)
    }

    /**
     * The VIP page; with [jumpsVipLookAd] it offers the rewarded ad at once.
     */
    fun openVip(activity: Activity, jumpsVipLookAd: Boolean) {
        val intent = Intent(activity, VipOpenActivity::class.java)
        intent.putExtra("jumps_vip_look_ad", jumpsVipLookAd)
        activity.startActivity(intent)
    }

    fun openAbout(context: Context) {
        AGPageUtils.about(context)
    }

    fun openTheme(activity: Activity) {
        AGPageUtils.openTheme(activity)
    }

    fun openLanguage(activity: Activity) {
        activity.startActivity(Intent(activity, AGLanguageComposeActivity::class.java))
    }

    /** The points page (earn and buy points). */
    fun openIntegral(activity: Activity) {
        AGPageUtils.enterIntegralActivity(activity)
    }

    /** The built-in gift page (the points system where gifts are exchanged). */
    fun gift(context: Context) {
        AGPageUtils.openExchangeGift(context)
    }

    fun enterMoreFunction(activity: Activity) {
        activity.startActivity(Intent(activity, AGMoreFunctionComposeActivity::class.java))
    }

    fun openContact(activity: Activity) {
        activity.startActivity(Intent(activity, AGContactActivity::class.java))
    }

    /**
     * The feedback page. Empty texts leave the page's own defaults; [subject] is the category
     * the feedback is filed under.
     */
    fun feedBack(
        mContext: Context,
        title: String = "",
        confirmText: String = "",
        hintText: String = "",
        subject: String = "",
        isDeveloper: Boolean = false
    ) {
        val intent = Intent(mContext, AGFeedBackActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("desc", confirmText)
        intent.putExtra("contentHint", hintText)
        intent.putExtra("category", subject)
        mContext.startActivity(intent)
    }

    fun openPersonInformation(context: Context) {
        context.startActivity(Intent(context, AGPersonalInformationActivity::class.java))
    }

    fun openAdSetting(context: Context) {
        context.startActivity(Intent(context, AGADSettingActivity::class.java))
    }

    /** This app's page in the phone's app store. */
    fun goMarket(context: Context) {
        goMarket(context, context.packageName)
    }

    /** The page of [packageName] in the phone's app store. */
    fun goMarket(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LL.e(TAG, "no app store: ${e.message}")
            Toaster.show(R.string.no_app_market)
        }
    }

    /** The developer's other apps, listed in the app. */
    fun market(activity: Activity) {
        activity.startActivity(Intent(activity, AGMarketActivity::class.java))
    }

    /** This app's page in Huawei AppGallery (where the developer's other apps are listed), else the store. */
    fun openByHuaWei(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=${activity.packageName}"))
        intent.setPackage("com.huawei.appmarket")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            goMarket(activity)
        }
    }

    fun openOrDownPackageName(activity: Activity, packageName: String, viewModel: AGViewModel) {
        AGMarketUtils().openOrDownPackageName(activity, packageName, viewModel)
    }

    fun checkUpdate(context: Context, data: AdminParams) {
        AGMarketUtils().checkUpdate(context, data)
    }

    fun shareMyApp(activity: Activity) {
        AGShareUtils.shareMyApp(activity)
    }

    /**
     * A page showing [text] under [title] (the web page screen, given the text as a data URL).
     */
    fun openTextAcvitiy(context: Context, title: String, text: String) {
        val data = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val intent = Intent(context, WebViewAcitivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", "data:text/plain;charset=utf-8;base64,$data")
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
