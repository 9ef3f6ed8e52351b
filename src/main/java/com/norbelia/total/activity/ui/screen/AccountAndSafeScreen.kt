/*
 * Renders the account-and-safety settings screen as a scrolling list of two rows inside an AGBack
 * scaffold titled from a string resource. The delete row hands a callback to
 * AGDialogUtils.deleteAccount; that callback shows the host activity's loading state and passes
 * two callbacks to the view model. Both callbacks dismiss the loading state, and success also
 * signs out and finishes the activity. The second row opens YouthModActivity.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norbelia.total.R
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AccountAndSafeViewModel

@Composable
fun AccountAndSafeScreen(viewModel: AccountAndSafeViewModel, activity: AGBaseActivity) {
    // The cast throws if the composition's context is not an Activity; the Activity type is needed
    // for finish() in the success path.
    val context = LocalContext.current as Activity

    AGBack(title = R.string.account_and_safe, content = {
        LazyColumn(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
        ) {
            item {
                AGSettingsItem(
                    AGAboutBean(
                        R.string.delete_account, R.drawable.delete_account,
                        onClick = {
                            // Ask for confirmation, then delete the account and sign out on success
                            AGDialogUtils.deleteAccount(context) {
                                // Loading is shown before the request and dismissed in both
                                // callbacks, so a failed deletion does not leave it on screen.
                                activity.showLoading()
                                // On success, sign-out runs before finish(), so the session is
                                // cleared before the screen closes.
                                viewModel.deleteAccount(onDeleteSuccess = {
                                    activity.dismissLoading()
                                    AGV2UserUtils.signOut()
                                    context.finish()
                                }, onDeleteFailed = {
                                    activity.dismissLoading()
                                })
                            }
                        }
                    )
                )
            }

            item {
                // The intent is built from the activity parameter rather than the composition
                // context.
                AGSettingsItem(
                    AGAboutBean(
                        R.string.youth_mode, R.drawable.youth_mode,
                        onClick = {
                            activity.startActivity(
                                Intent(activity, YouthModActivity::class.java)
                            )
                        }
                    )
                )
            }
        }
    })
}
