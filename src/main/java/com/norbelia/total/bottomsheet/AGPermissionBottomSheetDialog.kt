/*
 * Shows a bottom sheet with a title, a description, one row per permission and an "authorize all"
 * button, and closes itself through a completion callback. The constructor list is handed to a
 * view model in onCreate, and the rows are then drawn from the view model's mPermissionList, not
 * from the constructor list. Both the per-row and the all-at-once request go through the view
 * model with the same completion lambda.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.bottomsheet.common.PermissionItem
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_4444444
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.viewmodel.AGPermissionViewModel

/**
 * 权限申请
 */
class AGPermissionBottomSheetDialog(
    val title: String = "",
    val desc: String = "",
    val list: List<PermissionBean> = emptyList(),
    val onAllPermissionOk: () -> Unit = {}
) : AGComposeBottomRightCloseSheetDialog() {
    // activityViewModels scopes this view model to the host activity, so its state is shared with
    // the activity's other fragments and lasts longer than this dialog.
    val viewModel: AGPermissionViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before bottomContent is composed, so mPermissionList is filled from list before any
        // row is drawn; it runs again on every onCreate.
        viewModel.init(list)
    }

    // The ColumnScope receiver stacks the children vertically; the 49.dp - 11.dp spacer below
    // gives a 38 dp gap.
    override val bottomContent: @Composable (ColumnScope.() -> Unit)
        get() = {

            Text(
                text = title,
                color = COLOR_4444444,
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = desc,
                color = COLOR_4444444,
                fontSize = 15.sp
            )
            Spacer(modifier = Modifier.height(49.dp - 11.dp))

            viewModel.mPermissionList.forEach {
                PermissionItem(it) {
                    // requireContext is read when the row is clicked, so it requires the dialog to
                    // still be attached to a context at that moment.
                    viewModel.requestPermission(
                        requireContext(),
                        it.permission
                    ) {
                        // The caller's callback runs before dismiss, in the same order as the
                        // "authorize all" path.
                        onAllPermissionOk()
                        dismiss()
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            val authorizeAllText = stringResource(R.string.authorize_all)
            Text(
                text = authorizeAllText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(CircleShape)
                    .background(AG_COLOR_MAIN)
                    .padding(vertical = 10.dp)
                    .clickable {
                        // In the modifier chain, the horizontal padding sits outside the clipped
                        // pill, and the vertical padding sits inside the coloured background.
                        viewModel.requestAllPermission(requireContext()) {
                            onAllPermissionOk()
                            dismiss()
                        }
                    },
                color = COLOR_WHITE,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))

        }
}
