/*
 * Hilt entry point over AGBaseActivity that adds no members of its own.
 */
package com.norbelia.total.activity.base

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
open class AGMainActivity : Hilt_AGMainActivity() {
}
