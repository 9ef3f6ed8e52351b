/*
 * Shows a theme picker: a back banner with an info button, over a gradient column holding a
 * five-column grid of theme items from the view model. Tapping an item builds a local apply action
 * that sets the shared themeTypeState and saves the theme's enum ordinal to the default MMKV
 * store. The action runs at once or is handed to a reward-ad dialog, depending on VIP, ad and
 * payment checks.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.activity.ui.item.ThemeItem
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.ui.compose.AGBackBanner
import com.norbelia.total.ui.themeTypeState
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.ThemeViewModel
import com.tencent.mmkv.MMKV

@Composable
fun AGThemeScreen(viewModel: ThemeViewModel) {
    // Context serves both the info dialog's string lookups and the FragmentActivity check that
    // decides whether theme gating applies.
    val context = LocalContext.current
    AGBackBanner(
        stringResource(R.string.theme_settings),
        actions = {
            IconButton(onClick = {
                AGDialogPack.showYesDialog(
                    context,
                    title = context.getString(R.string.theme_ground_desc),
                    text = context.getString(R.string.theme_settings_desc)
                )
            }) {
                // A null contentDescription leaves this icon unlabelled for accessibility
                // services.
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }
    ) {
        // The gradient reads MaterialTheme colors, so it runs background, primary, secondary from
        // top to bottom and follows any newly applied theme.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colors.background,
                            MaterialTheme.colors.primary,
                            MaterialTheme.colors.secondary
                        )
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Fixed(5) sets five columns at any width, so twelve themes fill three rows, the last
            // holding two.
            LazyVerticalGrid(columns = GridCells.Fixed(5), modifier = Modifier.fillMaxWidth()) {
                items(viewModel.themeList) { item ->
                    ThemeItem(item = item) {
                        // The ordinal is saved, so the stored value maps back to the same theme
                        // only while the enum order stays unchanged.
                        val applyTheme = {
                            themeTypeState.value = item.colorTheme
                            MMKV.defaultMMKV()
                                .encode("CHANGE_THEME_ORDINAL", item.colorTheme.ordinal)
                        }
                        // Free for VIPs or when neither ads nor payment are available; otherwise ask first
                        if (context is FragmentActivity) {
                            // VIP is checked first, so VIP users never reach the ad or payment
                            // checks.
                            if (AGVipUtils.isVip()) {
                                applyTheme()
                            } else if (!AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()) {
                                applyTheme()
                            } else if (!AGPayUtils.canUsePay() && PlatformAdsUtils.isAdSpecial()) {
                                applyTheme()
                            } else {
                                // Here the theme changes only if the dialog invokes doSomeThing.
                                AnGuoAds.dialogRewardAd(context, doSomeThing = { applyTheme() })
                            }
                        } else {
                            // A context that is not a FragmentActivity skips every check and
                            // applies the theme directly.
                            applyTheme()
                        }
                    }
                }
            }

        }
    }
}
