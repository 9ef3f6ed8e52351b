package com.norbelia.total.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes a page's Toolbar its action bar: a title and a back arrow that does what the back key does.
 */
object ToolbarUtils {

    fun setToolbar(activity: AppCompatActivity, @StringRes title: Int, toolbar: Toolbar) {
        setToolbar(activity, activity.getString(title), toolbar)
    }

    fun setToolbar(activity: AppCompatActivity, title: String, toolbar: Toolbar) {
        setToolbar(activity, toolbar, true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        activity.supportActionBar?.title = title
    }

    /**
     * No title; the back arrow only when [showBack].
     */
    fun setToolbar(activity: AppCompatActivity, toolbar: Toolbar, showBack: Boolean) {
        toolbar.title = ""
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
        if (showBack) {
            toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        }
    }
}
