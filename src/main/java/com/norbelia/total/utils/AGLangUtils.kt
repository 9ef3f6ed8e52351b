/*
 * Builds the list of languages the user can pick from, applies a picked language through Lingver,
 * and keeps that pick in MMKV under "ag_language" so it survives a restart. init takes the
 * Application, so it is meant to run with it: it reads the saved pick, stores a fallback language
 * code under "default_language" the first time, and starts Lingver with a bare language code.
 * getSupportedLanguages rebuilds the list on each call and marks the saved entry as selected.
 * setLanguage applies an entry and then saves it, so the next list and the next init both see it.
 * The "default" entry gets its locale from the "default_language" value that init writes, so init
 * should run before that list is built.
 */
package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang
import com.tencent.mmkv.MMKV
import com.yariksoffice.lingver.Lingver
import java.util.Locale

/**
 * Holds no fields of its own: all state lives in MMKV (the "ag_language" and "default_language"
 * keys) and in the Lingver singleton, so each call reads the current stored values.
 */
object AGLangUtils {

    /**
     * Returns a new list on every call, so setting isSelect here never changes what is stored. The
     * "default" entry is always first and doubles as the fallback selection. Apart from it, each
     * entry pairs a fixed code with its native name and a Locale. The result has exactly one
     * selected entry, found by matching the code saved under "ag_language".
     */
    fun getSupportedLanguages(context: Context): List<AGUILang> {

        // 应用需要支持的语言
        val langs = arrayListOf(
            AGUILang(
                langIsoCode = "default",
                showLangText = context.getString(R.string.default_language),
                locale = Locale(MMKV.defaultMMKV().getString("default_language", "en") ?: "en"),
                isSelect = true
            ),
            AGUILang(
                langIsoCode = "af", showLangText = "Afrikaans",
                locale = Locale("af")
            ),
            AGUILang(
                langIsoCode = "sq", showLangText = "Shqip",
                locale = Locale("sq")
            ),
            AGUILang(
                langIsoCode = "am", showLangText = "አማርኛ",
                locale = Locale("am")
            ),
            AGUILang(
                langIsoCode = "ar", showLangText = "العربية",
                locale = Locale("ar")
            ),
            AGUILang(
                langIsoCode = "hy", showLangText = "Հայերեն",
                locale = Locale("hy")
            ),
            AGUILang(
                langIsoCode = "az", showLangText = "Azərbaycanca",
                locale = Locale("az")
            ),
            AGUILang(
                langIsoCode = "eu", showLangText = "Euskara",
                locale = Locale("eu")
            ),
            AGUILang(
                langIsoCode = "be", showLangText = "Беларуская",
                locale = Locale("be")
            ),
            AGUILang(
                langIsoCode = "bn", showLangText = "বাংলা",
                locale = Locale("bn")
            ),
            AGUILang(
                langIsoCode = "bs", showLangText = "Bosanski",
                locale = Locale("bs")
            ),
            AGUILang(
                langIsoCode = "bg", showLangText = "Български",
                locale = Locale("bg")
            ),
            AGUILang(
                langIsoCode = "ca", showLangText = "Català",
                locale = Locale("ca")
            ),
            AGUILang(
                langIsoCode = "ceb", showLangText = "Cebuano",
                locale = Locale("ceb")
            ),
            AGUILang(
                langIsoCode = "ny", showLangText = "Chichewa",
                locale = Locale("ny")
            ),
            AGUILang(
                langIsoCode = "zh-cn", showLangText = "中文(简体)",
                locale = Locale.SIMPLIFIED_CHINESE
            ),
            AGUILang(
                langIsoCode = "zh-tw", showLangText = "中文(繁體)",
                locale = Locale.TRADITIONAL_CHINESE
            ),
            AGUILang(
                langIsoCode = "co", showLangText = "Corsu",
                locale = Locale("co")
            ),
            AGUILang(
                langIsoCode = "hr", showLangText = "Hrvatski",
                locale = Locale("hr")
            ),
            AGUILang(
                langIsoCode = "cs", showLangText = "Čeština",
                locale = Locale("cs")
            ),
            AGUILang(
                langIsoCode = "da", showLangText = "Dansk",
                locale = Locale("da")
            ),
            AGUILang(
                langIsoCode = "nl", showLangText = "Nederlands",
                locale = Locale("nl")
            ),
            AGUILang(langIsoCode = "en", showLangText = "English", locale = Locale.ENGLISH),
            AGUILang(
                langIsoCode = "eo", showLangText = "Esperanto",
                locale = Locale("eo")
            ),
            AGUILang(
                langIsoCode = "et", showLangText = "Eesti",
                locale = Locale("et")
            ),
            AGUILang(
                langIsoCode = "tl", showLangText = "Filipino",
                locale = Locale("tl")
            ),
            AGUILang(
                langIsoCode = "fi", showLangText = "Suomi",
                locale = Locale("fi")
            ),
            AGUILang(langIsoCode = "fr", showLangText = "Français", locale = Locale.FRENCH),
            AGUILang(
                langIsoCode = "fy", showLangText = "Frysk",
                locale = Locale("fy")
            ),
            AGUILang(
                langIsoCode = "gl", showLangText = "Galego",
                locale = Locale("gl")
            ),
            AGUILang(
                langIsoCode = "ka", showLangText = "ქართული",
                locale = Locale("ka")
            ),
            AGUILang(langIsoCode = "de", showLangText = "Deutsch", locale = Locale.GERMAN),
            AGUILang(
                langIsoCode = "el", showLangText = "Ελληνικά",
                locale = Locale("el")
            ),
            AGUILang(
                langIsoCode = "gu", showLangText = "ગુજરાતી",
                locale = Locale("gu")
            ),
            AGUILang(
                langIsoCode = "ht", showLangText = "Kreyòl ayisyen",
                locale = Locale("ht")
            ),
            AGUILang(
                langIsoCode = "ha", showLangText = "Hausa",
                locale = Locale("ha")
            ),
            AGUILang(
                langIsoCode = "haw", showLangText = "ʻŌlelo Hawaiʻi",
                locale = Locale("haw")
            ),
            AGUILang(
                langIsoCode = "iw", showLangText = "עברית",
                locale = Locale("iw")
            ),
            AGUILang(
                langIsoCode = "he", showLangText = "עברית",
                locale = Locale("he")
            ),
            AGUILang(
                langIsoCode = "hi", showLangText = "हिन्दी",
                locale = Locale("hi")
            ),
            AGUILang(
                langIsoCode = "hmn", showLangText = "Hmong",
                locale = Locale("hmn")
            ),
            AGUILang(
                langIsoCode = "hu", showLangText = "Magyar",
                locale = Locale("hu")
            ),
            AGUILang(
                langIsoCode = "is", showLangText = "Íslenska",
                locale = Locale("is")
            ),
            AGUILang(
                langIsoCode = "ig", showLangText = "Igbo",
                locale = Locale("ig")
            ),
            AGUILang(
                langIsoCode = "id", showLangText = "Indonesia",
                locale = Locale("id")
            ),
            AGUILang(
                langIsoCode = "ga", showLangText = "Gaeilge",
                locale = Locale("ga")
            ),
            AGUILang(langIsoCode = "it", showLangText = "Italiano", locale = Locale.ITALIAN),
            AGUILang(langIsoCode = "ja", showLangText = "日本語", locale = Locale.JAPANESE),
            AGUILang(
                langIsoCode = "jw", showLangText = "Javanese",
                locale = Locale("jw")
            ),
            AGUILang(
                langIsoCode = "kn", showLangText = "ಕನ್ನಡ",
                locale = Locale("kn")
            ),
            AGUILang(
                langIsoCode = "kk", showLangText = "Қазақ тілі",
                locale = Locale("kk")
            ),
            AGUILang(
                langIsoCode = "km", showLangText = "ខ្មែរ",
                locale = Locale("km")
            ),
            AGUILang(langIsoCode = "ko", locale = Locale.KOREAN, showLangText = "한국어"),
            AGUILang(
                langIsoCode = "ku", showLangText = "Kurdî",
                locale = Locale("ku")
            ),
            AGUILang(
                langIsoCode = "ky", showLangText = "Кыргызча",
                locale = Locale("ky")
            ),
            AGUILang(
                langIsoCode = "lo", showLangText = "ລາວ",
                locale = Locale("lo")
            ),
            AGUILang(
                langIsoCode = "la", showLangText = "Latine",
                locale = Locale("la")
            ),
            AGUILang(
                langIsoCode = "lv", showLangText = "Latviešu",
                locale = Locale("lv")
            ),
            AGUILang(
                langIsoCode = "lt", showLangText = "Lietuvių",
                locale = Locale("lt")
            ),
            AGUILang(
                langIsoCode = "lb", showLangText = "Lëtzebuergesch",
                locale = Locale("lb")
            ),
            AGUILang(
                langIsoCode = "mk", showLangText = "Македонски",
                locale = Locale("mk")
            ),
            AGUILang(
                langIsoCode = "mg", showLangText = "Malagasy",
                locale = Locale("mg")
            ),
            AGUILang(
                langIsoCode = "ms", showLangText = "Melayu",
                locale = Locale("ms")
            ),
            AGUILang(
                langIsoCode = "ml", showLangText = "മലയാളം",
                locale = Locale("ml")
            ),
            AGUILang(
                langIsoCode = "mt", showLangText = "Malti",
                locale = Locale("mt")
            ),
            AGUILang(
                langIsoCode = "mi", showLangText = "Māori",
                locale = Locale("mi")
            ),
            AGUILang(
                langIsoCode = "mr", showLangText = "मराठी",
                locale = Locale("mr")
            ),
            AGUILang(
                langIsoCode = "mn", showLangText = "Монгол",
                locale = Locale("mn")
            ),
            AGUILang(
                langIsoCode = "my", showLangText = "ဗမာ",
                locale = Locale("my")
            ),
            AGUILang(
                langIsoCode = "ne", showLangText = "नेपाली",
                locale = Locale("ne")
            ),
            AGUILang(
                langIsoCode = "no", showLangText = "Norsk",
                locale = Locale("no")
            ),
            AGUILang(
                langIsoCode = "or", showLangText = "ଓଡ଼ିଆ",
                locale = Locale("or")
            ),
            AGUILang(
                langIsoCode = "ps", showLangText = "پښتو",
                locale = Locale("ps")
            ),
            AGUILang(
                langIsoCode = "fa", showLangText = "فارسی",
                locale = Locale("fa")
            ),
            AGUILang(
                langIsoCode = "pl", showLangText = "Polski",
                locale = Locale("pl")
            ),
            AGUILang(
                langIsoCode = "pt", showLangText = "Português",
                locale = Locale("pt")
            ),
            AGUILang(
                langIsoCode = "pa", showLangText = "ਪੰਜਾਬੀ",
                locale = Locale("pa")
            ),
            AGUILang(
                langIsoCode = "ro", showLangText = "Română",
                locale = Locale("ro")
            ),
            AGUILang(
                langIsoCode = "ru", showLangText = "Русский",
                locale = Locale("ru")
            ),
            AGUILang(
                langIsoCode = "sm", showLangText = "Samoan",
                locale = Locale("sm")
            ),
            AGUILang(
                langIsoCode = "gd", showLangText = "Gàidhlig",
                locale = Locale("gd")
            ),
            AGUILang(
                langIsoCode = "sr", showLangText = "Српски",
                locale = Locale("sr")
            ),
            AGUILang(
                langIsoCode = "st", showLangText = "Sesotho",
                locale = Locale("st")
            ),
            AGUILang(
                langIsoCode = "sn", showLangText = "Shona",
                locale = Locale("sn")
            ),
            AGUILang(
                langIsoCode = "sd", showLangText = "سنڌي",
                locale = Locale("sd")
            ),
            AGUILang(
                langIsoCode = "si", showLangText = "සිංහල",
                locale = Locale("si")
            ),
            AGUILang(
                langIsoCode = "sk", showLangText = "Slovenčina",
                locale = Locale("sk")
            ),
            AGUILang(
                langIsoCode = "sl", showLangText = "Slovenščina",
                locale = Locale("sl")
            ),
            AGUILang(
                langIsoCode = "so", showLangText = "Soomaali",
                locale = Locale("so")
            ),
            AGUILang(
                langIsoCode = "es", showLangText = "Español",
                locale = Locale("es")
            ),
            AGUILang(
                langIsoCode = "su", showLangText = "Sunda",
                locale = Locale("su")
            ),
            AGUILang(
                langIsoCode = "sw", showLangText = "Kiswahili",
                locale = Locale("sw")
            ),
            AGUILang(
                langIsoCode = "sv", showLangText = "Svenska",
                locale = Locale("sv")
            ),
            AGUILang(
                langIsoCode = "tg", showLangText = "Тоҷикӣ",
                locale = Locale("tg")
            ),
            AGUILang(
                langIsoCode = "ta", showLangText = "தமிழ்",
                locale = Locale("ta")
            ),
            AGUILang(
                langIsoCode = "te", showLangText = "తెలుగు",
                locale = Locale("te")
            ),
            AGUILang(
                langIsoCode = "th", showLangText = "ไทย",
                locale = Locale("th")
            ),
            AGUILang(
                langIsoCode = "tr", showLangText = "Türkçe",
                locale = Locale("tr")
            ),
            AGUILang(
                langIsoCode = "uk", showLangText = "Українська",
                locale = Locale("uk")
            ),
            AGUILang(
                langIsoCode = "ur", showLangText = "اردو",
                locale = Locale("ur")
            ),
            AGUILang(
                langIsoCode = "ug", showLangText = "Uyghur",
                locale = Locale("ug")
            ),
            AGUILang(
                langIsoCode = "uz", showLangText = "O'zbek",
                locale = Locale("uz")
            ),
            AGUILang(
                langIsoCode = "vi", showLangText = "Tiếng Việt",
                locale = Locale("vi")
            ),
            AGUILang(
                langIsoCode = "cy", showLangText = "Cymraeg",
                locale = Locale("cy")
            ),
            AGUILang(
                langIsoCode = "xh", showLangText = "isiXhosa",
                locale = Locale("xh")
            ),
            AGUILang(
                langIsoCode = "yi", showLangText = "ייִדיש",
                locale = Locale("yi")
            ),
            AGUILang(
                langIsoCode = "yo", showLangText = "Yorùbá",
                locale = Locale("yo")
            ),
            AGUILang(
                langIsoCode = "zu", showLangText = "Zulu",
                locale = Locale("zu")
            ),
        )

        // Gives null when nothing has been saved yet, for example on a fresh install before
        // setLanguage has ever run.
        var selectLang = MMKVUtils.get("ag_language", AGUILang::class.java)

        if (selectLang == null) {
            // With no saved pick, the "default" entry becomes the reference, so the picker starts
            // on following the system.
            selectLang = langs.first()
        }

        // Overwrites the isSelect of every entry, including the true that the "default" entry got
        // in its constructor. After this loop, only a code match decides the selection.
        langs.forEach {
            // Entries are compared by langIsoCode alone, not by locale or display text. Example: a
            // saved entry with code "fr" sets only the French entry to true and the "default"
            // entry to false. The codes in the list are all distinct, so at most one entry
            // matches.
            it.isSelect = it.langIsoCode == selectLang.langIsoCode
        }

        // Counts the matches to find the case where the saved code is not in the list at all.
        val selectedList = langs.filter { it.isSelect }

        // Reached when a saved code matches no entry. The loop has then cleared every flag, so
        // nothing would be shown as selected.
        if (selectedList.isEmpty()) {
            // Falls back to the first entry, "default", so the returned list still has exactly one
            // selected entry.
            langs.first().isSelect = true
        }

        return langs
    }


    /**
     * Applies the entry to the app through Lingver first and then saves it. The order means the
     * stored pick is only written after Lingver has been told about it.
     */
    fun setLanguage(
        context: Context,
        lang: AGUILang
    ) {
        // The "default" entry is recognised by its code, not by its locale, because its locale
        // only mirrors the captured "default_language" value.
        if (lang.langIsoCode == "default") {
            // Hands locale choice back to Lingver's follow-system mode instead of pinning the
            // locale held by the "default" entry.
            Lingver.getInstance().setFollowSystemLocale(context)
        } else {
            // The whole locale is passed, country included: Locale.TRADITIONAL_CHINESE stays zh_TW.
            Lingver.getInstance().setLocale(context, lang.locale)
        }

        // The whole entry is saved, the "default" one included. Afterwards getSupportedLanguages
        // marks it by its code, and init reads its locale, which was built from "default_language"
        // when the list was created.
        MMKVUtils.put("ag_language", lang)

    }

    fun setLocale(context: Context, locale: Locale) {


    }

    /**
     * Starts Lingver with a language code taken from the saved pick or, if there is none, from the
     * device locale. On the first run it also records that code under "default_language".
     */
    fun init(context: Application) {
        // Null until setLanguage has stored a pick.
        val savedLang = MMKVUtils.get("ag_language", AGUILang::class.java)

        // Example: nothing saved on a device set to de_DE gives de_DE here. A saved "ja" entry
        // gives Locale.JAPANESE.
        val locale = savedLang?.locale ?: Locale.getDefault()
        // Keeps only the language part of the locale. Example: a saved zh-tw entry holds zh_TW,
        // and this yields "zh", so the country is dropped here even though setLanguage passes the
        // full locale.
        val language = locale.language

        // 获取默认存储实例
        val mmkv = MMKV.defaultMMKV()

        // 使用 String 类型读取默认语言，如果不存在则返回空字符串
        val defaultLanguage: String? = mmkv.getString("default_language", "")
        // An empty string means the key was never written, because the read above falls back to ""
        // when the key is missing. Once a non-empty code is stored, later launches leave it as it
        // is, even if the device locale or the saved pick changes. The null check is there because
        // getString returns a nullable String.
        if (defaultLanguage != null && defaultLanguage.isEmpty()) {
            // Example: a first launch on a de_DE device with no saved pick stores "de". From then
            // on the "default" entry in getSupportedLanguages carries Locale("de") instead of the
            // "en" fallback used when the key is missing.
            mmkv.encode("default_language", language)
        }

        // Passes the Application together with the bare code from above, so Lingver starts from a
        // language code only, without a country.
        Lingver.init(context, language)
    }

}
