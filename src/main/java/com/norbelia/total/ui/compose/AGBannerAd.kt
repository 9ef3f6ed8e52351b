/*
 * Shows a banner ad in Compose: one remembered FrameLayout is handed to AnGuoAds to fill and is
 * embedded through AndroidView.
 */
package com.norbelia.total.ui.compose

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.norbelia.total.ads.AnGuoAds

/**
 * 自动获取当前activity上下文
 * 自动获取bannerAd的adView 再进行初始化
 */
@Composable
fun AGBannerAd(
    modifier: Modifier = Modifier,
    allWidthMarginDp: Int = 0
) {

    // Throws ClassCastException when the composition's context is not an AppCompatActivity.
    val activity = LocalContext.current as AppCompatActivity

    // Keeps one container across recompositions, shared by the effect and AndroidView.
    val adView = remember { FrameLayout(activity) }
    // The key never changes, so the ad loads once each time this enters composition.
    LaunchedEffect(adView) {
        adView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        AnGuoAds.bannerAd(activity, adView, allWidthMarginDp)
    }

    AndroidView(
        factory = {
            adView
        },
        modifier = modifier
    )
}
