package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang
import com.tencent.mmkv.MMKV
import com.yariksoffice.lingver.Lingver
import java.util.Locale

/**
 * Keeps the app's UI language choice. The chosen AGUILang is stored in MMKV under "ag_language".
 * The language seen on first launch is stored under "default_language".
 */
object AGLangUtils {

    /**
     * Builds a fresh list on every call, so setting isSelect here never changes earlier results.
     * The "default" entry must stay first, because later steps fall back to the first element.
     */
    fun getSupportedLanguages(context: Context): List<AGUILang> {

        // 应用需要支持的语言
        val langs = arrayListOf(
            AGUILang(
                langIsoCode = "default",
                langName = context.getString(R.string.default_language),
                locale = Locale(MMKV.defaultMMKV().getString("default_language", "en") ?: "en"),
                isSelect = true
            ),
            AGUILang(
                langIsoCode = "af", langName = "Afrikaans",
                locale = Locale("af")
            ),
            AGUILang(
                langIsoCode = "sq", langName = "Shqip",
                locale = Locale("sq")
            ),
            AGUILang(
                langIsoCode = "am", langName = "አማርኛ",
                locale = Locale("am")
            ),
            AGUILang(
                langIsoCode = "ar", langName = "العربية",
                locale = Locale("ar")
            ),
            AGUILang(
                langIsoCode = "hy", langName = "Հայերեն",
                locale = Locale("hy")
            ),
            AGUILang(
                langIsoCode = "az", langName = "Azərbaycanca",
                locale = Locale("az")
            ),
            AGUILang(
                langIsoCode = "eu", langName = "Euskara",
                locale = Locale("eu")
            ),
            AGUILang(
                langIsoCode = "be", langName = "Беларуская",
                locale = Locale("be")
            ),
            AGUILang(
                langIsoCode = "bn", langName = "বাংলা",
                locale = Locale("bn")
            ),
            AGUILang(
                langIsoCode = "bs", langName = "Bosanski",
                locale = Locale("bs")
            ),
            AGUILang(
                langIsoCode = "bg", langName = "Български",
                locale = Locale("bg")
            ),
            AGUILang(
                langIsoCode = "ca", langName = "Català",
                locale = Locale("ca")
            ),
            AGUILang(
                langIsoCode = "ceb", langName = "Cebuano",
                locale = Locale("ceb")
            ),
            AGUILang(
                langIsoCode = "ny", langName = "Chichewa",
                locale = Locale("ny")
            ),
            AGUILang(
                langIsoCode = "zh-cn", langName = "中文(简体)",
                locale = Locale.SIMPLIFIED_CHINESE
            ),
            AGUILang(
                langIsoCode = "zh-tw", langName = "中文(繁體)",
                locale = Locale.TRADITIONAL_CHINESE
            ),
            AGUILang(
                langIsoCode = "co", langName = "Corsu",
                locale = Locale("co")
            ),
            AGUILang(
                langIsoCode = "hr", langName = "Hrvatski",
                locale = Locale("hr")
            ),
            AGUILang(
                langIsoCode = "cs", langName = "Čeština",
                locale = Locale("cs")
            ),
            AGUILang(
                langIsoCode = "da", langName = "Dansk",
                locale = Locale("da")
            ),
            AGUILang(
                langIsoCode = "nl", langName = "Nederlands",
                locale = Locale("nl")
            ),
            AGUILang(langIsoCode = "en", langName = "English", locale = Locale.ENGLISH),
            AGUILang(
                langIsoCode = "eo", langName = "Esperanto",
                locale = Locale("eo")
            ),
            AGUILang(
                langIsoCode = "et", langName = "Eesti",
                locale = Locale("et")
            ),
            AGUILang(
                langIsoCode = "tl", langName = "Filipino",
                locale = Locale("tl")
            ),
            AGUILang(
                langIsoCode = "fi", langName = "Suomi",
                locale = Locale("fi")
            ),
            AGUILang(langIsoCode = "fr", langName = "Français", locale = Locale.FRENCH),
            AGUILang(
                langIsoCode = "fy", langName = "Frysk",
                locale = Locale("fy")
            ),
            AGUILang(
                langIsoCode = "gl", langName = "Galego",
                locale = Locale("gl")
            ),
            AGUILang(
                langIsoCode = "ka", langName = "ქართული",
                locale = Locale("ka")
            ),
            AGUILang(langIsoCode = "de", langName = "Deutsch", locale = Locale.GERMAN),
            AGUILang(
                langIsoCode = "el", langName = "Ελληνικά",
                locale = Locale("el")
            ),
            AGUILang(
                langIsoCode = "gu", langName = "ગુજરાતી",
                locale = Locale("gu")
            ),
            AGUILang(
                langIsoCode = "ht", langName = "Kreyòl ayisyen",
                locale = Locale("ht")
            ),
            AGUILang(
                langIsoCode = "ha", langName = "Hausa",
                locale = Locale("ha")
            ),
            AGUILang(
                langIsoCode = "haw", langName = "ʻŌlelo Hawaiʻi",
                locale = Locale("haw")
            ),
            AGUILang(
                langIsoCode = "iw", langName = "עברית",
                locale = Locale("iw")
            ),
            AGUILang(
                langIsoCode = "he", langName = "עברית",
                locale = Locale("he")
            ),
            AGUILang(
                langIsoCode = "hi", langName = "हिन्दी",
                locale = Locale("hi")
            ),
            AGUILang(
                langIsoCode = "hmn", langName = "Hmong",
                locale = Locale("hmn")
            ),
            AGUILang(
                langIsoCode = "hu", langName = "Magyar",
                locale = Locale("hu")
            ),
            AGUILang(
                langIsoCode = "is", langName = "Íslenska",
                locale = Locale("is")
            ),
            AGUILang(
                langIsoCode = "ig", langName = "Igbo",
                locale = Locale("ig")
            ),
            AGUILang(
                langIsoCode = "id", langName = "Indonesia",
                locale = Locale("id")
            ),
            AGUILang(
                langIsoCode = "ga", langName = "Gaeilge",
                locale = Locale("ga")
            ),
            AGUILang(langIsoCode = "it", langName = "Italiano", locale = Locale.ITALIAN),
            AGUILang(langIsoCode = "ja", langName = "日本語", locale = Locale.JAPANESE),
            AGUILang(
                langIsoCode = "jw", langName = "Javanese",
                locale = Locale("jw")
            ),
            AGUILang(
                langIsoCode = "kn", langName = "ಕನ್ನಡ",
                locale = Locale("kn")
            ),
            AGUILang(
                langIsoCode = "kk", langName = "Қазақ тілі",
                locale = Locale("kk")
            ),
            AGUILang(
                langIsoCode = "km", langName = "ខ្មែរ",
                locale = Locale("km")
            ),
            AGUILang(langIsoCode = "ko", locale = Locale.KOREAN, langName = "한국어"),
            AGUILang(
                langIsoCode = "ku", langName = "Kurdî",
                locale = Locale("ku")
            ),
            AGUILang(
                langIsoCode = "ky", langName = "Кыргызча",
                locale = Locale("ky")
            ),
            AGUILang(
                langIsoCode = "lo", langName = "ລາວ",
                locale = Locale("lo")
            ),
            AGUILang(
                langIsoCode = "la", langName = "Latine",
                locale = Locale("la")
            ),
            AGUILang(
                langIsoCode = "lv", langName = "Latviešu",
                locale = Locale("lv")
            ),
            AGUILang(
                langIsoCode = "lt", langName = "Lietuvių",
                locale = Locale("lt")
            ),
            AGUILang(
                langIsoCode = "lb", langName = "Lëtzebuergesch",
                locale = Locale("lb")
            ),
            AGUILang(
                langIsoCode = "mk", langName = "Македонски",
                locale = Locale("mk")
            ),
            AGUILang(
                langIsoCode = "mg", langName = "Malagasy",
                locale = Locale("mg")
            ),
            AGUILang(
                langIsoCode = "ms", langName = "Melayu",
                locale = Locale("ms")
            ),
            AGUILang(
                langIsoCode = "ml", langName = "മലയാളം",
                locale = Locale("ml")
            ),
            AGUILang(
                langIsoCode = "mt", langName = "Malti",
                locale = Locale("mt")
            ),
            AGUILang(
                langIsoCode = "mi", langName = "Māori",
                locale = Locale("mi")
            ),
            AGUILang(
                langIsoCode = "mr", langName = "मराठी",
                locale = Locale("mr")
            ),
            AGUILang(
                langIsoCode = "mn", langName = "Монгол",
                locale = Locale("mn")
            ),
            AGUILang(
                langIsoCode = "my", langName = "ဗမာ",
                locale = Locale("my")
            ),
            AGUILang(
                langIsoCode = "ne", langName = "नेपाली",
                locale = Locale("ne")
            ),
            AGUILang(
                langIsoCode = "no", langName = "Norsk",
                locale = Locale("no")
            ),
            AGUILang(
                langIsoCode = "or", langName = "ଓଡ଼ିଆ",
                locale = Locale("or")
            ),
            AGUILang(
                langIsoCode = "ps", langName = "پښتو",
                locale = Locale("ps")
            ),
            AGUILang(
                langIsoCode = "fa", langName = "فارسی",
                locale = Locale("fa")
            ),
            AGUILang(
                langIsoCode = "pl", langName = "Polski",
                locale = Locale("pl")
            ),
            AGUILang(
                langIsoCode = "pt", langName = "Português",
                locale = Locale("pt")
            ),
            AGUILang(
                langIsoCode = "pa", langName = "ਪੰਜਾਬੀ",
                locale = Locale("pa")
            ),
            AGUILang(
                langIsoCode = "ro", langName = "Română",
                locale = Locale("ro")
            ),
            AGUILang(
                langIsoCode = "ru", langName = "Русский",
                locale = Locale("ru")
            ),
            AGUILang(
                langIsoCode = "sm", langName = "Samoan",
                locale = Locale("sm")
            ),
            AGUILang(
                langIsoCode = "gd", langName = "Gàidhlig",
                locale = Locale("gd")
            ),
            AGUILang(
                langIsoCode = "sr", langName = "Српски",
                locale = Locale("sr")
            ),
            AGUILang(
                langIsoCode = "st", langName = "Sesotho",
                locale = Locale("st")
            ),
            AGUILang(
                langIsoCode = "sn", langName = "Shona",
                locale = Locale("sn")
            ),
            AGUILang(
                langIsoCode = "sd", langName = "سنڌي",
                locale = Locale("sd")
            ),
            AGUILang(
                langIsoCode = "si", langName = "සිංහල",
                locale = Locale("si")
            ),
            AGUILang(
                langIsoCode = "sk", langName = "Slovenčina",
                locale = Locale("sk")
            ),
            AGUILang(
                langIsoCode = "sl", langName = "Slovenščina",
                locale = Locale("sl")
            ),
            AGUILang(
                langIsoCode = "so", langName = "Soomaali",
                locale = Locale("so")
            ),
            AGUILang(
                langIsoCode = "es", langName = "Español",
                locale = Locale("es")
            ),
            AGUILang(
                langIsoCode = "su", langName = "Sunda",
                locale = Locale("su")
            ),
            AGUILang(
                langIsoCode = "sw", langName = "Kiswahili",
                locale = Locale("sw")
            ),
            AGUILang(
                langIsoCode = "sv", langName = "Svenska",
                locale = Locale("sv")
            ),
            AGUILang(
                langIsoCode = "tg", langName = "Тоҷикӣ",
                locale = Locale("tg")
            ),
            AGUILang(
                langIsoCode = "ta", langName = "தமிழ்",
                locale = Locale("ta")
            ),
            AGUILang(
                langIsoCode = "te", langName = "తెలుగు",
                locale = Locale("te")
            ),
            AGUILang(
                langIsoCode = "th", langName = "ไทย",
                locale = Locale("th")
            ),
            AGUILang(
                langIsoCode = "tr", langName = "Türkçe",
                locale = Locale("tr")
            ),
            AGUILang(
                langIsoCode = "uk", langName = "Українська",
                locale = Locale("uk")
            ),
            AGUILang(
                langIsoCode = "ur", langName = "اردو",
                locale = Locale("ur")
            ),
            AGUILang(
                langIsoCode = "ug", langName = "Uyghur",
                locale = Locale("ug")
            ),
            AGUILang(
                langIsoCode = "uz", langName = "O'zbek",
                locale = Locale("uz")
            ),
            AGUILang(
                langIsoCode = "vi", langName = "Tiếng Việt",
                locale = Locale("vi")
            ),
            AGUILang(
                langIsoCode = "cy", langName = "Cymraeg",
                locale = Locale("cy")
            ),
            AGUILang(
                langIsoCode = "xh", langName = "isiXhosa",
                locale = Locale("xh")
            ),
            AGUILang(
                langIsoCode = "yi", langName = "ייִדיש",
                locale = Locale("yi")
            ),
            AGUILang(
                langIsoCode = "yo", langName = "Yorùbá",
                locale = Locale("yo")
            ),
            AGUILang(
                langIsoCode = "zu", langName = "Zulu",
                locale = Locale("zu")
            ),
        )

        // This is the same key that setLanguage writes and init reads. Changing it in one place
        // alone would lose the saved choice.
        var selectLang = MMKVUtils.get("ag_language", AGUILang::class.java)

        // With nothing saved yet, the "default" entry counts as chosen.
        if (selectLang == null) {
            selectLang = langs.first()
        }

        // Entries are matched by langIsoCode only, not by locale or name. The saved object only
        // needs the right code to mark its entry. This also clears the isSelect = true that the
        // "default" entry was built with.
        langs.forEach {
            it.isSelect = it.langIsoCode == selectLang.langIsoCode
        }

        // A saved code that matches no entry leaves nothing marked. Example: an entry removed from
        // this list after a user picked it.
        val selectedList = langs.filter { it.isSelect }

        // Ensures exactly one entry is marked. In that case the first entry, "default", is used.
        if (selectedList.isEmpty()) {
            langs.first().isSelect = true
        }

        return langs
    }


    /**
     * Applies the language through Lingver first, then saves the whole AGUILang. The saved object
     * is what getSupportedLanguages and init read back later.
     */
    fun setLanguage(
        context: Context,
        lang: AGUILang
    ) {
        // The "default" entry is matched by its code, not its locale. Its locale is only the
        // language recorded on first launch, so it is not passed to Lingver.
        if (lang.langIsoCode == "default") {
            Lingver.getInstance().setFollowSystemLocale(context)
        } else {
            // Only the language subtag of the locale is passed, not its country or variant.
            // Example: Locale.TRADITIONAL_CHINESE reaches Lingver as "zh".
            Lingver.getInstance().setLocale(context, lang.locale.language)
        }

        // Saved after Lingver has been told the new locale. On the next start, init picks the
        // language from this object.
        MMKVUtils.put("ag_language", lang)

    }

    fun setLocale(context: Context, locale: Locale) {


    }

    /**
     * Meant to run once at application start. It has to run before getSupportedLanguages for
     * "default_language" to hold the first-launch language. Until then, the "default" entry's
     * locale falls back to "en".
     */
    fun init(context: Application) {
        // Returns null on first launch or after the stored value is cleared. Either way the device
        // locale is used.
        val aglangage = MMKVUtils.get("ag_language", AGUILang::class.java)

        // If the saved choice is the "default" entry, this gives the language recorded on first
        // launch, not the current device locale. Example: a device first run in German, with
        // "default" chosen and the system later set to French, still yields "de" here.
        val isoCode = aglangage?.locale ?: Locale.getDefault()
        val language = isoCode.language

        // 获取默认存储实例
        val mmkv = MMKV.defaultMMKV()

        // 使用 String 类型读取默认语言，如果不存在则返回空字符串
        val s: String? = mmkv.getString("default_language", "")
        // An empty string is the "not written yet" marker, so the value is written only once.
        // Later device locale changes never overwrite it. Example: device locale de_DE on the very
        // first launch with no saved choice stores "de".
        if (s != null && s.isEmpty()) {
            mmkv.encode("default_language", language)
        }

        // Receives the same language that may have just been recorded as the default. Example:
        // "de" from the case above.
        Lingver.init(context, language)
    }

}
