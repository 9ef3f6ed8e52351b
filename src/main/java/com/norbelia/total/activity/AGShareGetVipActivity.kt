package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGSettingPageUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * "Like to get VIP", opened from VipOpenActivity: the user praises the app in the store, then sends
 * a screenshot through the feedback form. This page grants nothing itself; the VIP is given on the
 * server once the screenshot has been checked.
 */
@AndroidEntryPoint(AGBaseActivity::class)
class AGShareGetVipActivity : Hilt_AGShareGetVipActivity() {

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGBack(title = R.string.like_get_vip, content = {
                Text(
                    text = stringResource(R.string.like_get_vip_desc),
                    modifier = Modifier.padding(16.dp)
                )
                Button(
                    onClick = { AGSettingPageUtils.goMarket(this@AGShareGetVipActivity) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(text = stringResource(R.string.like_get_vip_go_praise))
                }
                Button(
                    onClick = { sendScreenshot() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(text = stringResource(R.string.like_get_vip_send))
                }
            })
        }
    }

    /**
     * The feedback form with an image required; its category tells the server what the feedback
     * is for.
     */
    private fun sendScreenshot() {
        startActivity(
            Intent(this, AGFeedBackActivity::class.java)
                .putExtra("title", getString(R.string.like_get_vip))
                .putExtra("category", getString(R.string.like_get_vip))
                .putExtra("content", getString(R.string.like_get_vip_content))
                .putExtra("isRequireImage", true)
        )
    }
}
