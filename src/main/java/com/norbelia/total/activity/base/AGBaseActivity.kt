/*
 * Applies a window style chosen by getActionBarAndStatusBar in two passes: theme and system-bar
 * setup before super.onCreate, then fits-system-windows on the root view in every onStart. The
 * activity stays registered with the default EventBus for its whole lifetime and recreates itself
 * on language-change events. It reports resume and pause to UmUtilsServiceImpl and owns at most
 * one loading dialog, which the showLoading overloads create or retitle and dismissLoading closes.
 */
package com.norbelia.total.activity.base

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.channel.UmUtilsServiceImpl
import com.norbelia.total.ext.transparentSystemBar
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.view.loading.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class AGBaseActivity : AppCompatActivity() {
    private val TAG = "AGBaseActivity"

    private var mLoadingDialog: LoadingDialog? = null

    private val actionBarAndStatusBar = ActionBarAndStatusBar.JustStatusBar


    open fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return actionBarAndStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash screen and theme are set before super.onCreate so the theme is in place before
        // any view is inflated; getActionBarAndStatusBar therefore runs before subclass onCreate
        // code and must not rely on state set there.
        installSplashScreen()
        setUIState(getActionBarAndStatusBar())
        super.onCreate(savedInstanceState)
        // This is paired with unregister in onDestroy; registering the same instance twice makes
        // EventBus throw.
        EventBus.getDefault().register(this)
    }

    /**
     * On language changed.
     *
     * @param msg the language changed event
     */
    @Subscribe
    fun onLanguageChanged(msg: EventbusParam.LanguageChanged) {

        // recreate runs the whole onCreate path again, theme setup included.
        recreate()

    }


    override fun onResume() {
        super.onResume()
        UmUtilsServiceImpl.onResume(this)
    }


    override fun onStart() {
        super.onStart()
        // This runs after onCreate, so subclass content views are already set when the root view
        // is adjusted.
        setStatusBarStatus(getActionBarAndStatusBar())

    }

    private fun setStatusBarStatus(ab: ActionBarAndStatusBar) {
        // FullScreen passes false so content can draw under the bars; TransStatusBar and any other
        // value fall to the empty else and leave the root view as it is.
        when (ab) {
            ActionBarAndStatusBar.JustStatusBar -> {
                StatusBarUtil.setRootViewFitsSystemWindows(this)
            }

            ActionBarAndStatusBar.FullScreen -> {
                StatusBarUtil.setRootViewFitsSystemWindows(this, false)
            }

            ActionBarAndStatusBar.WhiteActionBar -> {
                StatusBarUtil.setRootViewFitsSystemWindows(this)
            }

            ActionBarAndStatusBar.MainStatusBar -> {
                StatusBarUtil.setRootViewFitsSystemWindows(this)
            }

            else -> {

            }
        }
    }

    private fun setUIState(ab: ActionBarAndStatusBar) {
        when (ab) {
            ActionBarAndStatusBar.JustStatusBar -> {
                setTheme(R.style.AGNoBarTheme)
                StatusBarUtil.colorMain(this)
            }

            ActionBarAndStatusBar.WhiteActionBar -> {
                setTheme(R.style.AGDarkActionBarTheme)
                StatusBarUtil.colorMain(this)
            }

            ActionBarAndStatusBar.FullScreen -> {
                setTheme(R.style.FullScreenThemeAD2)
                val decorView = window.decorView
                //设置flag
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // enableEdgeToEdge runs before makeStatusBarTransparent, so the transparent colour
                // and insets listener set there are applied last.
                enableEdgeToEdge()
                makeStatusBarTransparent()
            }

            // No setTheme here, so the manifest theme stays.
            ActionBarAndStatusBar.TransStatusBar -> {
                val view = window.decorView.findViewById<View>(android.R.id.content)
                window.transparentSystemBar(view)
            }

            ActionBarAndStatusBar.MainStatusBar -> {
                setTheme(R.style.AGAppMainTheme)
                StatusBarUtil.colorMain(this)
            }

            else -> {

            }
        }
    }

    private fun makeStatusBarTransparent() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, 0, 0, statusBarInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onPause() {
        super.onPause()
        UmUtilsServiceImpl.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissLoading does nothing while finishing, so the dialog is closed here directly.
        mLoadingDialog?.dismiss()
        EventBus.getDefault().unregister(this)
    }

    open fun showLoading() {
        showLoading(null)
    }

    open fun showLoading(msg: String?) {
        // A dialog already on screen is retitled in place rather than stacked. TextUtils.equals
        // treats two nulls as equal, so unchanged text, null included, returns early.
        val loadingDialog = mLoadingDialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            val textView = loadingDialog.findViewById<TextView>(R.id.loading_dialog_text)
            if (TextUtils.equals(textView?.text, msg)) {
                return
            }
            textView?.text = msg
            textView?.invalidate()
            textView?.requestLayout()
        } else {
            // Any earlier dialog that is no longer showing is replaced here, not reused.
            mLoadingDialog = LoadingDialog.Build(this)
                .loadingText(msg)
                .build()
            mLoadingDialog?.show()
        }
    }

    open fun showLoading(@StringRes id: Int) {
        showLoading(getString(id))
    }

    open fun dismissLoading() {
        if (isFinishing) {
            return
        }
        // The reference is cleared only when the dialog was showing; a hidden one stays until the
        // next showLoading replaces it.
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    /**
     * Is showing boolean.
     *
     * @return the boolean
     */
    open fun isShowing(): Boolean {
        // Returns false when no dialog has been built yet.
        return mLoadingDialog?.isShowing ?: false
    }
}
