/*
 * Picks what a lazy-list item shows. LoginPage gets the current user when one is held and
 * AGV2UserUtils.isLogin() returns true. Otherwise PleaseLoginPage gets the launcher and
 * success-callback pair.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.utils.AGV2UserUtils
import kotlin.Pair

class AGMyAccountLoginContent(
    private val userItem: State<AGV2UserInfo?>,
    private val launcherAndLoginSuccess: Pair<ActivityResultLauncher<Intent>, (
            AGV2UserInfo
    ) -> Unit>
) {
    @Composable
    fun LazyItemScope.Content() {
        // Both checks must pass, so a held user with isLogin() false still gets PleaseLoginPage.
        return if (userItem.value != null && AGV2UserUtils.isLogin()) {
            // The !! relies on the null check just above, which reads the same State.
            LoginPage(userItem.value!!)
        } else {
            PleaseLoginPage(launcherAndLoginSuccess)
        }
    }
}
