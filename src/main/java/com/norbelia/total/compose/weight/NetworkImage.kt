/*
 * Loads a remote image by URL with Coil, rounds its corners by 16 dp converted to pixels, and
 * draws it to fill the bounds the modifier gives.
 */
package com.norbelia.total.compose.weight

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.norbelia.total.utils.ScreenUtil

/**
 * 远端图片加载组件
 * @param url 图片路径
 * @param contentDescription 描述
 * @param modifier 修饰符
 */
@Composable
fun NetworkImage(url: String, contentDescription: String?, modifier: Modifier = Modifier) {
    // Coil's request builder needs an Android Context, which is taken from the current
    // composition.
    val context = LocalContext.current
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(url)
            .transformations(RoundedCornersTransformation(ScreenUtil.dp2px(16)))
            .build()
    )
    // ContentScale.Crop scales the image to cover the bounds while keeping its aspect ratio, and
    // cuts off whatever overflows.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
