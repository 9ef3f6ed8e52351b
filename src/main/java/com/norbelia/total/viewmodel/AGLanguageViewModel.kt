/*
 * Keeps the supported UI languages, publishes a search-filtered view of them as LiveData, and
 * applies a chosen language. The chosen language is applied either at once or only after a
 * rewarded ad dialog, depending on VIP, ad and payment state. Once the language is applied, the
 * list is reloaded and a LanguageChanged event is posted on the default EventBus.
 */
package com.norbelia.total.viewmodel

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.norbelia.total.AGBase
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

@HiltViewModel
class AGLanguageViewModel @Inject constructor() : BaseNetViewModel() {
    /**
     * This list is captured once when the ViewModel is created, and filterLanguages always
     * searches it.
     */
    private val allLanguages = AGLangUtils.getSupportedLanguages(AGBase.mContext)

    val filteredLanguages = MutableLiveData(allLanguages)

    fun filterLanguages(query: String?) {
        // A null or empty query restores the full list.
        if (query.isNullOrEmpty()) {
            filteredLanguages.postValue(allLanguages)
        } else {
            // The match is a case-insensitive substring test on ISO code, shown text or locale
            // display name, so "EN" matches an entry whose code is "en-US".
            val filtered = allLanguages.filter {
                it.langIsoCode.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault())) ||
                        it.showLangText.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault())) ||
                        it.locale.displayName.lowercase(Locale.getDefault())
                            .contains(query.lowercase(Locale.getDefault()))
            }
            filteredLanguages.postValue(filtered)
        }
    }

    fun setLanguage(
        context: Context,
        lang: AGUILang,
    ) {
        // This local function is shared by every branch, so each path applies the locale,
        // republishes a freshly fetched list and posts the event.
        fun onlySetLocale() {
            AGLangUtils.setLanguage(context, lang)

            filteredLanguages.postValue(AGLangUtils.getSupportedLanguages(context))
            EventBus.getDefault().post(EventbusParam.LanguageChanged())
        }

        // Only a FragmentActivity can show the ad dialog, so any other context applies the
        // language at once.
        if (context is FragmentActivity) {
            // The language is applied at once for VIP users, when ads are unusable and the
            // platform isn't ad-special, or when payment is unusable on an ad-special platform.
            if (AGVipUtils.isVip()) {
                onlySetLocale()
            } else if (!AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                onlySetLocale()
            } else if (!AGPayUtils.canUsePay() && PlatformAdsUtils.isAdSpecial()) {
                onlySetLocale()
            } else {
                // Shows the VIP tips popup, which offers a rewarded ad before applying the language
                AnGuoAds.dialogRewardAd(context, 0.3f) { onlySetLocale() }
            }
        } else {
            onlySetLocale()
        }
    }
}
