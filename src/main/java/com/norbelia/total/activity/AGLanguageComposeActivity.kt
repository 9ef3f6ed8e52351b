/*
 * Shows the language selection screen in Compose and passes the activity-scoped
 * AGLanguageViewModel, created lazily by viewModels(), into LanguageScreen. The Hilt annotation
 * makes the generated superclass extend AGBaseActivity, so base setup runs in super.onCreate
 * before the content is set.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.LanguageScreen
import com.norbelia.total.viewmodel.AGLanguageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGLanguageComposeActivity : Hilt_AGLanguageComposeActivity() {

    val viewModel: AGLanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置 Compose 界面
        setContent {
            LanguageScreen(viewModel)
        }
    }
}
