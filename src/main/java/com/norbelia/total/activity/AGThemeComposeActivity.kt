/*
 * Opens the theme settings screen. Before rendering, it shows a one-time notice whose visibility
 * is kept in the default MMKV store under "theme_warn". The flag defaults to true, so first
 * launches see the dialog. Confirming it writes false, so later launches skip it.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.viewmodel.ThemeViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AGThemeScreen

@AndroidEntryPoint(AGBaseActivity::class)
class AGThemeComposeActivity : Hilt_AGThemeComposeActivity() {

    val viewModel : ThemeViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mmkv = MMKV.defaultMMKV()
        val isShowWarn = mmkv.getBoolean(
            "theme_warn",
            true
        )

        // The flag is cleared only inside the confirm callback. Closing the dialog any other way
        // leaves it true.
        if (isShowWarn) {
            AGDialogPack.showYesDialog(
                this,
                title = getString(R.string.theme_ground_desc),
                text = getString(R.string.theme_settings_desc)
            ) {
                MMKV.defaultMMKV().encode(
                    "theme_warn",
                    false
                )
            }
        }

        // Content is set whether or not the dialog appears, so the screen renders beneath it.
        setContent {
            AGThemeScreen(viewModel = viewModel)
        }
    }
}
