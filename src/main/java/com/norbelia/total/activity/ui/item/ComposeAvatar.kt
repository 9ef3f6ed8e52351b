/*
 * Shows a user's avatar: the remote image at loginInfo.avatar when one is set, otherwise the app's
 * launcher icon with rounded corners.
 */
package com.norbelia.total.activity.ui.item

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.compose.weight.NetworkImage
import com.norbelia.total.utils.LL

/**
 * The default modifier gives a 100dp box with 10dp padding, leaving 80dp for the image; a modifier
 * passed by the caller replaces both settings.
 */
@Composable
fun ComposeAvatar(
    loginInfo: AGV2UserInfo,
    modifier: Modifier = Modifier
        .size(100.dp)
        .padding(10.dp)
) {
    // TextUtils.isEmpty is true for both null and an empty string, so either one leads to the
    // launcher-icon branch.
    if (!TextUtils.isEmpty(loginInfo.avatar)) {
        LL.e("AppModule", "loginInfo.avatar:${loginInfo.avatar}")
        // Only the fallback image is clipped to 16dp rounded corners; the network image gets the
        // modifier unchanged.
        NetworkImage(
            loginInfo.avatar,
            stringResource(R.string.person_avatar),
            modifier
        )
    } else
        Image(
            painterResource(id = R.mipmap.ic_launcher),
            stringResource(R.string.avatar_not_set),
            modifier = modifier.clip(RoundedCornerShape(16.dp))
        )
}
