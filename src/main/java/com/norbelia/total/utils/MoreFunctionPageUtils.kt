/*
 * Starts the currency or weather activity with an explicit Intent from the caller's context, which
 * should be an Activity since no new-task flag is set.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.activity.AGWeatherComposeActivity

object MoreFunctionPageUtils {
    fun openCurrency(activity: Context) {
        activity.startActivity(Intent(activity, AGCurrencyActivity::class.java))
    }

    fun openWeather(context: Context) {
        context.startActivity(Intent(context, AGWeatherComposeActivity::class.java))
    }
}
