/*
 * Shows one video full screen, taken from the launching Intent's "uri" string extra, with a
 * translucent round back button over its top-left corner. onCreate reads the extra once, then sets
 * Compose content that applies the app theme, makes the status bar transparent, and stacks the
 * player under the button in one Box.
 */
package com.norbelia.total.activity.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.ui.effect.SettingStatusBarEffect

class AGVideoPlayerActivity : AGBaseActivity() {

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here and captured by the content lambda below.
        val uriString = intent.getStringExtra("uri")

        setContent {
            val mContext = LocalContext.current
            // Inside this activity's setContent the local context is the activity itself, so the
            // cast holds and lets the button finish it.
            val mActivity = mContext as AGBaseActivity
            AGThemeCompose {
                SettingStatusBarEffect(color = Color.Transparent, isLightTheme = true)

                // Children draw in order, so the icon declared after the player sits on top of it,
                // pinned top-left by TopStart.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    val videoUri = Uri.parse(uriString)
                    VideoPlayerCompose(
                        modifier = Modifier.fillMaxSize(),
                        videoUri = videoUri
                    )
                    // 返回按钮 点击后关闭当前页面
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colors.background.copy(alpha = 0.3f))
                            .clickable {
                                // The click area is the clipped 48 dp circle, and the inner 10 dp
                                // padding leaves 48 − 2×10 = 28 dp for the arrow.
                                mActivity.finish()
                            }
                            .padding(10.dp),
                        tint = MaterialTheme.colors.onBackground
                    )
                }
            }
        }
    }
}
