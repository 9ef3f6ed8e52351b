/*
 * Runs the app's launch screen: it plays an icon animation and decides which screen comes next.
 * The target main activity class name comes from the launching intent. Users who have not accepted
 * the privacy policy go to the policy screen, VIP users go straight to the main activity, and
 * everyone else goes through the ad flow. onCreate must set the layout before initAnim looks up
 * its views, and initData must resolve mMainActivity before next() reads it.
 */
package com.norbelia.total.activity.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGNewSplashActivity : Hilt_AGNewSplashActivity() {

    /**
     * Set only in initData; being lateinit, any read before that throws.
     */
    lateinit var mMainActivity: Class<*>

    private val TAG = "AGSplashActivity"
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_splash_activity)
        initAnim()
        initData()
    }

    private fun initData() {
        val mainActivityName = intent.getStringExtra("main_activity_name")
        // Resolves the class by its fully qualified name, which the caller passes under the
        // "main_activity_name" extra.
        mMainActivity = Class.forName(mainActivityName ?: "")
        next()
    }

    /**
     * Goes to the policy agreement screen until the policy is accepted,
     * then straight to the main activity for VIP users, otherwise through the ads.
     */
    private fun next() {
        if (!AnGuo.isAgreePrivacyPolicy()) {
            val intent = Intent(this, PolicyAgreementActivity::class.java)
            // Forwards the same extra key and class name, so the next screen gets the same input
            // this one read.
            intent.putExtra("main_activity_name", mMainActivity.name)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen does not return here.
            finish()
            return
        }
        if (AGVipUtils.isVip()) {
            startActivity(Intent(this, mMainActivity))
            finish()
            return
        }
        // This branch does not call finish; the ad flow gets this activity and the target class.
        AnGuoAds.startMainOrSplash(this, mMainActivity)
    }

    private fun initAnim() {
        val appName = findViewById<TextView>(R.id.tv_bsc_app_name)
        val icon = findViewById<ImageView>(R.id.iv_bsc_icon)
        appName.text = AppUtils.getAppName(this)
        val set = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 0.5f, 1.0f)
        val alpha = ObjectAnimator.ofFloat(icon, "alpha", 0.5f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 0.5f, 1.0f)
        set.duration = 1000L
        set.interpolator = DecelerateInterpolator()
        // Scale X, scale Y and alpha each go from 0.5 to 1.0 together over 1000 ms with
        // deceleration, so the icon grows and fades in fast at first, then slows.
        set.playTogether(alpha, scaleX, scaleY)
        set.start()
    }
}
