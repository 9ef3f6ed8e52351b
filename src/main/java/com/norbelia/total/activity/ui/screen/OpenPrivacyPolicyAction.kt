/*
 * A click callback that forwards its stored context to PrivacyUserAgreementUtils.openPrivacyPolicy
 * on each invocation.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import com.norbelia.total.utils.PrivacyUserAgreementUtils

internal class OpenPrivacyPolicyAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        PrivacyUserAgreementUtils.openPrivacyPolicy(context)
    }
}
