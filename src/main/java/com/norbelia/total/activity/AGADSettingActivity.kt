/*
 * Shows the ad settings screen, where a checkbox and a close row control personalized ads. The
 * state is kept in isAdShield, which is the inverse of the checkbox and is first read from the
 * "ad_shield" key in MMKV. The checkbox listener and the row's click handler both update this
 * variable and call AnGuoAds.personalizedSwitch with it.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityAgadsettingBinding
import com.norbelia.total.utils.ToolbarUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGADSettingActivity : Hilt_AGADSettingActivity() {

    private lateinit var binding: ActivityAgadsettingBinding

    private val TAG = "AGADSettingActivity"

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAgadsettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        ToolbarUtils.setToolbar(this, R.string.ad_settings, binding.agToolbar)

        val mmkv = MMKV.defaultMMKV()

        var isAdShield = mmkv.decodeBool("ad_shield", false)

        // The checkbox means "personalized ads on", so it shows the opposite of the stored shield
        // flag: if ad_shield is stored as false, the box starts checked.
        binding.checkbox.isChecked = !isAdShield

        // Android also calls this listener when the code sets isChecked, so the assignments below
        // run this code as well.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isAdShield = !isChecked
            AnGuoAds.personalizedSwitch(isAdShield)
        }


        binding.llCloseContainer.setOnClickListener {
            // With ads not shielded, turning them off needs a confirmation dialog first. Turning
            // them back on, in the else branch, happens at once with no dialog.
            if (!isAdShield) {
                MessageDialog.show(
                    getString(R.string.turn_off_reminders),
                    getString(R.string.personalized_ad_recommendations_desc1),
                    getString(R.string.confirm_to_close),
                    getString(R.string.talk_about_it_later)
                )
                    .setOkButton { dialog, v ->
                        binding.checkbox.isChecked = false
                        // Unchecking the box above already called personalizedSwitch(true) through
                        // the listener, so this call runs a second time with the same value.
                        AnGuoAds.personalizedSwitch(true)
                        isAdShield = true
                        false
                    }
            } else {
                binding.checkbox.isChecked = true
                AnGuoAds.personalizedSwitch(false)
                isAdShield = false
            }
        }
    }
}
