/*
 * Builds the app's main screen inside AGThemeCompose as a Scaffold. Its top bar holds built-in
 * buttons for the VIP purchase, theme switching, gift and about pages, followed by any
 * caller-supplied actions. The full overload takes a title, a floating action button, actions and
 * column content. The shorter overload supplies the app name as a bold title and forwards to the
 * full one with no extra actions.
 */
package com.norbelia.total.ui.compose.components

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.pay.AGPayUtils

@Composable
fun AGMainScreen(
    content: @Composable ColumnScope.() -> Unit,
    title: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {


    // The cast requires the host to be a FragmentActivity; any other context throws
    // ClassCastException during composition.
    val context = LocalContext.current as FragmentActivity

    AGThemeCompose {
        // Built-in buttons are emitted first, so caller actions always appear after them in the
        // action row.
        Scaffold(topBar = {
            TopAppBar(
                title = { title() },
                actions = {
                    // 内置充值
                    if (!AGVipUtils.isVip() && AGPayUtils.canUsePay()) {
                        // The purchase button is shown only when the user is not VIP and payment
                        // is usable; both checks are re-read on each recomposition.
                        IconButton(onClick = {
                            AGSettingPageUtils.openVip(context)

                        }, content = { GiftIc() })
                    }
                    // 内置的主题切换
                    IconButton(onClick = {
                        context.startActivity(
                            Intent(
                                context,
                                AGThemeComposeActivity::class.java
                            )
                        )
                    }, content = { LanIc() })
                    // 内置的礼物页面
                    IconButton(onClick = {
                        AGSettingPageUtils.gift(
                            context
                        )
                    }, content = { BookIc() })
                    // 内置的关于页面
                    IconButton(onClick = {
                        AGSettingPageUtils.openAbout(
                            context
                        )
                    }, content = { InfoIc() }
                    )
                    actions()
                }
            )
        }, floatingActionButton = floatingActionButton, content = {
            Column(modifier = Modifier.padding(it)) {
                // Content runs in the Column's scope, which is padded by the Scaffold's inner
                // padding so it stays clear of the top bar.
                content()
            }
        })
    }

}


/**
 * Convenience overload for screens that need no custom title or extra actions.
 */
@Composable
fun AGMainScreen(
    content: @Composable ColumnScope.() -> Unit, floatingActionButton: @Composable () -> Unit = {}
) {
    // No cast here, because the context is only used to read the app name.
    val context = LocalContext.current

    // The title uses onPrimary at 20sp bold so it reads against the primary-colored app bar.
    AGMainScreen(content = content, title = {
        Text(
            textAlign = TextAlign.Center,
            text = DeviceUtils.getAppName(context),
            style = TextStyle(
                color = MaterialTheme.colors.onPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }, floatingActionButton = floatingActionButton)
}
