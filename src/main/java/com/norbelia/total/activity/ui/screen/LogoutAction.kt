/*
 * Asks for confirmation in a yes-or-no dialog and calls AGUserViewModel.logout only when the user
 * affirms.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.R
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.dialog.common.ViewEntente
import com.norbelia.total.viewmodel.AGUserViewModel

internal class LogoutAction(private val context: Context, private val viewModel: AGUserViewModel) :
    () -> Unit {
    override fun invoke() {
        // The title and message strings are resolved from the same context that shows the dialog.
        AGDialogPack.showYesOrNoDialog(
            context,
            R.mipmap.logout,
            context.getString(R.string.logout),
            context.getString(R.string.confirm_to_logout),
            onClickAction = object : ViewEntente.OnClickAction {
                // Only the affirm callback is overridden, so declining does nothing here.
                override fun onAffirm() {
                    viewModel.logout(context)
                }

            }
        )
    }

}
