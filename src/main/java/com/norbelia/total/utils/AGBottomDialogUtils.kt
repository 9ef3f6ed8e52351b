/*
 * Opens bottom-sheet dialogs for login, permission requests, picking a video or image, agreeing to
 * the privacy policy and binding a third-party account. Most functions build an
 * AG*BottomSheetDialog with the caller's callbacks and show it through the activity's
 * supportFragmentManager, using the dialog's class name as the fragment tag. requestPermission
 * skips the dialog when every listed permission is already granted. showSelectPicOrVideo and
 * showAgreeAndLogin first pass through FastClickUtils.validClick(), and the agreement dialog is
 * built in Compose inside a DialogX BottomDialog.
 */
package com.norbelia.total.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bottomsheet.AGBindBottomSheetDialog
import com.norbelia.total.bottomsheet.AGChooseVideoOrImageBottomSheet
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.AGPermissionBottomSheetDialog
import com.norbelia.total.utils.click.FastClickUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import unnamed.PrivacyPolicyCheckbox

object AGBottomDialogUtils {


    /**
     * onLoginSuccess is handed to the dialog unchanged, and this function never calls it itself.
     */
    fun showLogin(
        activity: AppCompatActivity,
        onLoginSuccess: () -> Unit
    ) {

        val dialog = AGLoginBottomSheetDialog(onLoginSuccess = onLoginSuccess)
        // The tag matches the dialog's class name, so the FragmentManager can find this fragment
        // under that name.
        dialog.show(
            activity.supportFragmentManager,
            "AGLoginBottomSheetDialog"
        )
    }

    /**
     * onAllPermissionOk runs right away when nothing is missing; otherwise the dialog gets it
     * along with title, desc and the full list.
     */
    fun requestPermission(
        activity: FragmentActivity,
        title: String,
        desc: String,
        list: List<PermissionBean>,
        onAllPermissionOk: () -> Unit
    ) {
        // 先检查是否有取得权限
        val permissions = list.map { it.permission }

        // The check covers the whole list at once, so if even one permission is missing, the
        // dialog shows every entry.
        if (XXPermissions.isGranted(activity, permissions)) {
            onAllPermissionOk()
            return
        }

        val dialog = AGPermissionBottomSheetDialog(
            title = title,
            desc = desc,
            list = list,
            onAllPermissionOk = onAllPermissionOk,
        )

        dialog.show(
            activity.supportFragmentManager,
            "AGPermissionBottomSheetDialog",
        )
    }

    fun showSelectPicOrVideo(
        activity: FragmentActivity,
        onVideoClick: () -> Unit,
        onImageClick: () -> Unit

    ) {

        // When validClick() returns false, a click_fast toast is shown and no dialog opens, so
        // repeated taps do not stack dialogs.
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast)
            return
        }

        val dialog = AGChooseVideoOrImageBottomSheet(
            onVideoClick = onVideoClick,
            onImageClick = onImageClick
        )

        dialog.show(
            activity.supportFragmentManager,
            "AGChooseVideoOrImageBottomSheet",
        )
    }


    /**
     * isAgree is shared state: PrivacyPolicyCheckbox reads and toggles it, and the button below
     * forces it to true.
     */
    fun showAgreeAndLogin(
        isAgree: MutableState<Boolean>, onAgree: () -> Unit
    ) {
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast)
            return
        }
        // R.layout.layout_compose_empoty must hold a ComposeView with id compose_view, because
        // findViewById below looks it up and calls setContent on it directly.
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.layout_compose_empoty) {
            override fun onBind(dialog: BottomDialog?, v: View) {
                val composeView = v.findViewById<ComposeView>(R.id.compose_view)
                composeView.setContent {

                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(
                                horizontal = 32.dp, vertical = 16.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start


                    ) {

                        PrivacyPolicyCheckbox(isAgree = isAgree)
                        // The click sets isAgree to true, then calls onAgree, then dismisses.
                        // Because of this order, onAgree already sees the agreed state, and
                        // pressing the button counts as agreeing even if the checkbox was left
                        // unticked.
                        OutlinedButton(
                            onClick = {
                                isAgree.value = true
                                onAgree.invoke()
                                dialog?.dismiss()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .width(IntrinsicSize.Max),

                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = MaterialTheme.colorScheme.primary
                            ),
                            shape = RoundedCornerShape(16.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                        ) {
                            Text(stringResource(R.string.lib_agree), color = MaterialTheme.colorScheme.onPrimary)
                        }

                    }
                }


            }
        })

    }

    /**
     * wXUserInfo becomes the dialog's thirdParty, and onBindSuccess receives the V2LoginData the
     * dialog reports through its onLoginSuccess.
     */
    fun startBindWechat(
        activity: FragmentActivity,
        wXUserInfo: ThirdParty,
        onBindSuccess: (V2LoginData) -> Unit
    ) {

        val dialog = AGBindBottomSheetDialog(
            thirdParty = wXUserInfo,
            onLoginSuccess = onBindSuccess,
        )

        dialog.show(
            activity.supportFragmentManager,
            "AGBindBottomSheetDialog"
        )
    }
}
