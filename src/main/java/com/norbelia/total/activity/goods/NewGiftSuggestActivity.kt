/*
 * Builds a Compose screen where a user can suggest a new gift, gated on a points balance. The view
 * model supplies two numbers: a threshold (limitFraction) and the user's current total
 * (totalIntegral). While the threshold is above the total, the screen shows both numbers and a
 * button to IntegralActivity. Otherwise it shows a button that opens a feedback flow through
 * AGSettingPageUtils.feedBack. onResume calls integralRank on every resume, and the gate is read
 * against the view model's state at composition time.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGNetGiftViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AGActionButton

@AndroidEntryPoint(AGBaseActivity::class)
class NewGiftSuggestActivity : Hilt_NewGiftSuggestActivity() {
    /**
     * Activity-scoped view model, so the composition and onResume share one instance and it
     * outlives configuration changes.
     */
    val viewModel by viewModels<AGNetGiftViewModel>()

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
         return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Captured here because the onClick lambdas below run outside composition, where
            // LocalContext cannot be read.
            val context = LocalContext.current
            AGBack(
                title = R.string.commit_i_want_gift,
                content = {
                    AGText33(
                        R.string.new_gift_suggest_des,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )

                    // Not enough points yet: show the required amount and link to the points page
                    if (viewModel.limitFraction > viewModel.totalIntegral.longValue) {
                        // Read in composable scope and then filled with two strings: the current
                        // total first, then the threshold. For example, a total of 120 and a limit
                        // of 500 pass the check (500 > 120), so both values are shown. Equal
                        // values, such as 500 and 500, fall to the else branch.
                        val limitFormat = stringResource(id = R.string.new_gift_suggest_limit)

                        AGText33(
                            String.format(
                                limitFormat,
                                viewModel.totalIntegral.longValue.toString(),
                                viewModel.limitFraction.toString()
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )

                        AGActionButton(
                            text = R.string.my_integral,
                            onClick = {
                                val intent = Intent(context, IntegralActivity::class.java)
                                context.startActivity(intent)
                            }
                        )
                    } else {
                        // Reached once the total is at least limitFraction.
                        AGActionButton(
                            text = R.string.commit_i_want_gift,
                            onClick = {
                                val commitBtnText = context.getString(R.string.commit_i_want_gift)
                                val dialogMessage =
                                    context.getString(R.string.i_wnat_gift_required)
                                val hintMsg = context.getString(R.string.i_wnat_gift_required)

                                AGSettingPageUtils.feedBack(
                                    mContext = context,
                                    title = commitBtnText,
                                    confirmText = dialogMessage,
                                    hintText = hintMsg,
                                    subject = "新增礼品建议",
                                    isDeveloper = false
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including when returning from IntegralActivity, so integralRank is
        // called again before the gate is next shown.
        viewModel.integralRank(this)
    }
}
