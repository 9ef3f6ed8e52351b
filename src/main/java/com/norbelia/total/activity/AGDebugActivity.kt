package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.viewmodel.AGDebugViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGDebugActivity : AGBaseComposeActivity() {
    val mVideoModel: AGDebugViewModel by viewModels()
    private val TAG = "AGAboutComposeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is wrapped in AnguoComposeTheme so it draws with the app theme.
        setContent {
            AnguoComposeTheme {
                AGDebugScreen()
            }
        }
    }
}
