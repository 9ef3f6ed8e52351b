/*
 * Builds a "more features" screen inside AGBack, showing up to three tappable rows in a full-size
 * LazyColumn, each drawn by AGSettingsItem from an AGAboutBean. Which rows appear depends on the
 * running app's package name, so the same screen lists different entries in each host app. The
 * market row hands control back to the caller through onClickMarket, while the other rows call
 * MoreFunctionPageUtils with the context.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.MoreFunctionPageUtils
import com.norbelia.total.utils.UmUtils

@Composable
fun AGMoreFunctionScreen(
    onClickMarket: () -> Unit
) {

    // Used both for the package-name checks and inside the click lambdas.
    val context = LocalContext.current

    AGBack(title = stringResource(id = R.string.more_features), content = {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Rebuilt each time the LazyColumn content lambda runs; insertion order sets the row
            // order.
            val items: ArrayList<AGAboutBean> = ArrayList()
            // Hide the entry that points to the app currently running
            if (context.packageName != "com.system.android.weather") {
                items.add(
                    AGAboutBean(
                        R.string.weather_location,
                        R.mipmap.weather_icon_1,
                        {
                            MoreFunctionPageUtils.openWeather(context)
                        }
                    )
                )
            }
            if (context.packageName != "com.norbelia.calculator") {
                items.add(
                    AGAboutBean(
                        R.string.currency_conversion,
                        R.mipmap.currency_1,
                        {
                            MoreFunctionPageUtils.openCurrency(context)
                        }
                    )
                )
            }

            // Example: in "com.norbelia.market" with isGoogle() false the row still shows; in any
            // other package it always shows.
            if (!(context.packageName == "com.norbelia.market" && UmUtils.isGoogle())) {
                items.add(
                    AGAboutBean(
                        R.string.developers_others_app,
                        R.mipmap.android_app,
                        {
                            onClickMarket()
                        }
                    )
                )
            }

            // Rows are looked up by position, so the index matches the insertion order above.
            items(items.size) { index ->
                AGSettingsItem(items[index])
            }

        }
    })
}
