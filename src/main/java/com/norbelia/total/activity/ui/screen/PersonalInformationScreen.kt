/*
 * Renders a personal information screen inside an AGBack frame titled with the personal
 * information string, driven by the user record in the view model's LiveData. Compose redraws the
 * content each time userLiveData emits. The screen shows three rows separated by dividers: avatar,
 * nickname and phone number. Tapping the avatar row passes the gallery launcher and the activity
 * to the view model; the nickname and phone rows have empty click handlers.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.activity.ui.item.ComposeAvatar
import com.norbelia.total.activity.ui.item.PersonalInformationItem
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.viewmodel.AGUserViewModel

@Composable
internal fun PersonalInformationScreen(
    viewModel: AGUserViewModel,
    galleryLauncher: ActivityResultLauncher<Intent>,
    activity: AGPersonalInformationActivity
) {
    AGBack(
        title = R.string.persion_infomation
    ) {
        // observeAsState starts as null until the LiveData holds a value, so userInfo is nullable
        // here.
        val userInfo by viewModel.userLiveData.observeAsState()
        // Only the title bar is shown until the user info is loaded
        val userInfoDefault = userInfo ?: return@AGBack

        // This row only forwards the launcher and activity to onChangeAvatarClick; it never reads
        // the picked image itself.
        PersonalInformationItem(
            title = androidx.compose.ui.res.stringResource(R.string.person_avatar),
            content = {
                ComposeAvatar(userInfoDefault, modifier = Modifier.size(50.dp))
            },
            onClick = {
                viewModel.onChangeAvatarClick(galleryLauncher, activity)
            }
        )
        HorizontalDivider()

        // TextUtils.isEmpty is true for both null and "", so either case shows the default
        // nickname string. This lookup is legal because the block is still composable scope.
        var nickname = userInfoDefault.nickname
        if (TextUtils.isEmpty(nickname)) {
            nickname = androidx.compose.ui.res.stringResource(R.string.nick_name_default)
        }
        // The text colour comes from getNickNameColor() turned into a Compose Color. Both value
        // rows are dimmed to 60% opacity.
        PersonalInformationItem(
            title = androidx.compose.ui.res.stringResource(R.string.nick_name),
            content = {
                Text(
                    text = nickname,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color(userInfoDefault.getNickNameColor()),
                    modifier = Modifier.alpha(0.6f)
                )
            },
            isNavigation = true,
            onClick = {}
        )
        HorizontalDivider()
        // The phone number is shown as stored, with no fallback text.
        PersonalInformationItem(
            title = androidx.compose.ui.res.stringResource(R.string.phone),
            content = {
                Text(
                    text = userInfoDefault.phone_number,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.alpha(0.6f)
                )
            },
            isNavigation = true,
            onClick = {}
        )
    }
}
