package com.norbelia.total.bottomsheet

import com.norbelia.total.R
import com.hjq.toast.Toaster

/**
 * Bottom sheet for logging in with a phone number: AGBindBottomSheetDialog's form (area code, SMS
 * code, privacy terms) without a third-party account and the bind step. AGLoginViewModel.login
 * stores the token; then the user info is loaded and onLoginSuccess runs before the sheet closes.
 */
class AGLoginBottomSheetDialog(
    onLoginSuccess: () -> Unit = {}
) : AGBindBottomSheetDialog(null, {}) {

    private val onPhoneLoginSuccess = onLoginSuccess

    override val title = R.string.phone_login

    override fun onPhoneLogin() {
        // login has stored the token; the user info is loaded before onLoginSuccess runs.
        Toaster.show(getString(R.string.login_success))
        mUserViewModel.getUserInfo {
            // onLoginSuccess runs before dismiss, while the fragment is still attached.
            onPhoneLoginSuccess()
            dismiss()
        }
    }
}
