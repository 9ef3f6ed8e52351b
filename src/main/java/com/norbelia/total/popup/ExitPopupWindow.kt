/*
 * Builds a popup menu over a FragmentActivity whose rows open the about, share, gift and VIP
 * pages, show ads, or finish the activity. onCreate first initializes networking with the host,
 * then initView wires each section in turn. Every row's default action dismisses the popup after
 * it runs; a caller-supplied share listener replaces the default share action. The VIP and ad rows
 * are shown or hidden once, at creation, from pay, ad and VIP state.
 */
package com.norbelia.total.popup

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.lxj.xpopup.core.BasePopupView

class ExitPopupWindow(
    val activity: FragmentActivity,
    private val onShareClick: View.OnClickListener? = null
) : BasePopupView(activity) {
    override fun getInnerLayoutId(): Int {
        return R.layout.anguo_dialog_action
    }

    override fun onCreate() {
        super.onCreate()
        // The cast requires the popup's context to be an AppCompatActivity; any other context
        // throws ClassCastException before any view is wired.
        JustOneNet.initAll(context as AppCompatActivity)
        initView()
    }

    private fun onClick(view: View, action: () -> Unit) {
        view.setOnClickListener {
            action()
        }
    }

    private fun initView() {
        setupViewTop()
        setupAboutSection()
        setupShareSection()
        setupGiftSection()
        setupVipSection()
        setupExitSection()
        setupAdDisplay()
    }

    private fun setupViewTop() {
        // Tapping the top area only closes the popup.
        findViewById<View>(R.id.viewTop).setOnClickListener { dismiss() }
    }

    private fun setupAboutSection() {
        findViewById<RelativeLayout>(R.id.rl_da_about).setOnClickListener {
            AGSettingPageUtils.openAbout(activity)
            dismiss()
        }
    }

    private fun setupShareSection() {
        // A caller-supplied share listener replaces the default share action
        findViewById<RelativeLayout>(R.id.rl_da_share).setOnClickListener(
            onShareClick ?: View.OnClickListener
            {
                AGSettingPageUtils.shareMyApp(activity)
                dismiss()
            }
        )
    }

    private fun setupGiftSection() {
        findViewById<RelativeLayout>(R.id.rlDaGift).setOnClickListener {
            AGPageUtils.openExchangeGift(activity)
            dismiss()
        }
    }

    private fun setupVipSection() {
        findViewById<RelativeLayout>(R.id.rlDaVip).apply {
            // Without pay support the VIP row is GONE, so it takes no space in the layout.
            visibility = if (AGPayUtils.canUsePay()) VISIBLE else GONE
            setOnClickListener {
                AGPageUtils.openVip(activity)
                dismiss()
            }
        }
    }

    private fun setupExitSection() {
        findViewById<RelativeLayout>(R.id.rl_action_ok).setOnClickListener {
            // Finishes the host activity, then dismisses the popup attached to it.
            activity.finish()
            dismiss()
        }
    }

    private fun setupAdDisplay() {
        findViewById<RelativeLayout>(R.id.rl_da_dev_showfull).apply {
            // The full-ad row shows only if ads are usable, the ad mode is not special and the
            // user is not VIP; any one failing hides it.
            visibility = if (AnGuoAds.canUse() &&
                !PlatformAdsUtils.isAdSpecial() &&
                !AGVipUtils.isVip()) VISIBLE else GONE
        }

        findViewById<TextView>(R.id.tv_da_dev_show_insert).setOnClickListener {
            AnGuoAds.insertAd(activity)
            dismiss()
        }

        findViewById<TextView>(R.id.tv_da_dev_showfull).setOnClickListener {
            AnGuoAds.rewardAd(activity)
            dismiss()
        }

        // The banner is requested for fl_adc_ad whether or not the full-ad row above is visible.
        AnGuoAds.bannerAd(activity, findViewById(R.id.fl_adc_ad))
    }
}
