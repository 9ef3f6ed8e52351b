/*
 * Describes a country by dialing code, flag resource, localized name and pinyin, and keeps a
 * shared sorted list built from the code.json asset. load must run before getAll returns anything.
 * It replaces the list and resolves each locale to mipmap and string resources by name. fromJson
 * parses a single object on its own, and destroy empties the shared list.
 */
package com.norbelia.total.country

import android.content.Context
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class Country(
    var pinyin: String
) {
    var locale: String = ""
    var flag: Int = 0
    var code: Int = 0
    var name: String = ""
    var translate: String = ""

    /**
     * Hashes only the code, so countries that are equal under equals always share a hash.
     */
    override fun hashCode(): Int {
        return code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Country

        if (code != other.code) return false
        if (name != other.name) return false
        if (translate != other.translate) return false
        if (pinyin != other.pinyin) return false
        if (locale != other.locale) return false
        return flag == other.flag
    }

    companion object {
        /**
         * Logging tag
         */
        private const val TAG = "Country"

        /**
         * List of countries ordered by pinyin
         */
        private var countries = ArrayList<Country>()

        /**
         * Gets all the list of countries
         * @return List of countries
         */
        @JvmStatic
        fun getAll(): ArrayList<Country> {
            // Returns a new list on each call, so callers can change it without touching the
            // shared one. The Country objects inside are still shared.
            return ArrayList(countries)
        }

        /**
         * Creates a [Country] instance from a Json string
         * @param json Json with the nessesary fields
         * @return A [Country] instance if the Json is a valid string
         */
        fun fromJson(json: String): Country? {
            // Empty input gives null. Malformed JSON prints the stack trace and also gives null.
            // Missing fields fall back to empty strings or 0 through the opt calls.
            if (json.isEmpty()) {
                return null
            }

            try {
                val obj = JSONObject(json)

                val country = Country(obj.optString("pinyin"))
                country.code = obj.optInt("code")
                country.name = obj.optString("name")
                country.translate = obj.optString("translate")
                country.locale = obj.optString("locale")
                country.flag = obj.optInt("flag")

                return country
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Loads the countries from the assets
         */
        fun load(ctx: Context) {
            // Starts a fresh list, so repeated loads don't duplicate entries.
            countries = ArrayList()

            val input: InputStream = ctx.resources.assets.open("code.json")
            val reader = BufferedReader(InputStreamReader(input))
            val stringBuilder = StringBuilder()
            var line: String?

            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            reader.close()

            val json = stringBuilder.toString()
            val array = JSONArray(json)
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val locale = item.getString("locale")
                var name = ""
                val flag: Int
                // A locale such as "CN" is lowercased with the default locale and becomes the
                // resource names flag_cn and name_cn. An empty locale gets flag 0 and an empty
                // translation.
                if (locale.isNotEmpty()) {
                    flag = ctx.resources.getIdentifier(
                        "flag_${locale.lowercase(Locale.getDefault())}",
                        "mipmap",
                        ctx.packageName
                    )
                    name = ctx.getString(
                        ctx.resources.getIdentifier(
                            "name_${locale.lowercase(Locale.getDefault())}",
                            "string",
                            ctx.packageName
                        )
                    )
                } else {
                    flag = 0
                }

                var pinyin = ""
                // Pinyin is kept only when the device language is Chinese. Otherwise every entry
                // gets an empty pinyin.
                if ("zh".equals(Locale.getDefault().language, true)) {
                    pinyin = item.getString("pinyin") ?: ""
                }
                val country = Country(pinyin)
                country.code = item.getInt("code")
                // The localized name goes into translate, which the adapter displays, while name
                // stays empty.
                country.name = ""
                country.translate = name
                country.locale = locale
                country.flag = flag
                countries.add(country)
            }

            // Sorts by pinyin. When every pinyin is empty, the stable sort keeps the asset's
            // original order.
            countries.sortWith { o1, o2 -> o1.pinyin.compareTo(o2.pinyin) }
        }

        /**
         * getAll returns an empty list until load runs again.
         */
        fun destroy() {
            countries.clear()
        }
    }
}
