/*
 * Starts AGAccountAndSafeActivity from the stored context each time it is invoked.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import android.content.Intent
import com.norbelia.total.activity.AGAccountAndSafeActivity

/**
 * Implementing () -> Unit lets an instance be passed wherever a click callback is expected.
 */
internal class OpenAccountAndSafeAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, AGAccountAndSafeActivity::class.java)
        context.startActivity(intent)
    }

}
