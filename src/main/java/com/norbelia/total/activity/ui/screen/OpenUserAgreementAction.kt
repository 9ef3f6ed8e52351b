/*
 * A click callback that forwards its stored context to PrivacyUserAgreementUtils.openUserAgreement
 * on each invocation.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.utils.PrivacyUserAgreementUtils

internal class OpenUserAgreementAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        PrivacyUserAgreementUtils.openUserAgreement(context)
    }
}
