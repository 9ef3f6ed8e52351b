package com.norbelia.total.interceptor

import android.app.Activity
import androidx.annotation.StringRes
import com.hjq.permissions.IPermissionInterceptor
import com.kongzue.dialogx.dialogs.MessageDialog

/**
 * Before a permission is asked, tells the user what it is for (title and description) and asks
 * only after OK; cancel ends the request as refused. Without a text the request goes on at once.
 */
class XXPermissionInterceptor() : IPermissionInterceptor {

    private var title: String? = null
    private var desc: String? = null

    @StringRes
    private var titleRes: Int = 0

    @StringRes
    private var descRes: Int = 0

    constructor(title: String, desc: String) : this() {
        this.title = title
        this.desc = desc
    }

    constructor(@StringRes titleRes: Int, @StringRes descRes: Int) : this() {
        this.titleRes = titleRes
        this.descRes = descRes
    }

    override fun launchPermissionRequest(
        activity: Activity,
        permissions: MutableList<String>,
        proceed: Runnable,
        cancel: Runnable
    ) {
        val title = title ?: if (titleRes != 0) activity.getString(titleRes) else null
        val desc = desc ?: if (descRes != 0) activity.getString(descRes) else null
        if (title.isNullOrEmpty() && desc.isNullOrEmpty()) {
            proceed.run()
            return
        }
        MessageDialog.show(
            title ?: "",
            desc ?: "",
            activity.getString(android.R.string.ok),
            activity.getString(android.R.string.cancel)
        )
            .setCancelable(false)
            .setOkButton { _, _ ->
                proceed.run()
                false
            }
            .setCancelButton { _, _ ->
                cancel.run()
                false
            }
    }
}
