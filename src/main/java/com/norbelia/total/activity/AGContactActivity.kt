/*
 * Shows the customer-service contact page using a view-binding layout. onCreate inflates the
 * binding, sets the toolbar, then calls initData to wire the page. initData shows a loading
 * indicator and asks the view model for QQ and email details. The success callback fills the text
 * views; the failure callback shows a toast, and both dismiss the loading indicator. The copy and
 * send buttons read the text views at click time, so they act on whatever the response has filled
 * in.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityAgcontactBinding
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.EmailUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGContactViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGContactActivity : Hilt_AGContactActivity() {
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    private val TAG = AGContactActivity::class.java.simpleName
    /**
     * Assigned in onCreate before initData runs; because it is lateinit, any earlier access
     * throws.
     */
    lateinit var binding: ActivityAgcontactBinding

    val mAGContactViewModel: AGContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgcontactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setToolbar(
            this,
            com.norbelia.total.R.string.contact_customer_service,
            binding.agToolbar
        )
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.norbelia.total.R.menu.menu_toolbar_contact, menu)
        // Returning true makes the contact menu, with its feedback item, appear in the toolbar.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == com.norbelia.total.R.id.menuFtmFeedBack) {
            AGSettingPageUtils.feedBack(this)
            // Opening feedback also closes this page, so going back from the feedback page skips
            // the contact screen.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun initData() {
        showLoading()
        val weChatId: String? =
            AnGuoParams.getNetWorkParams()?.pay_wechat_app_id
        LL.e(this@AGContactActivity.TAG, "weChatId $weChatId")
        binding.copyWechatBtn.setOnClickListener((View.OnClickListener { view: View? -> //添加微信
            AGWebPageUtils.openExternalUrl(
                this,
                "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER"
            )
        }))

        // Both callbacks dismiss the loading indicator shown at the start of initData, so either
        // outcome of the request ends the loading state.
        mAGContactViewModel.getQQAndWechat(packageName, { response ->
            dismissLoading()
            binding.tvQQContext.setText(response.qq)
            binding.tvEmilaContext.setText(response.email)
        }) { errorMessage -> 
            dismissLoading();
            Toaster.show(errorMessage);
        };
        // Inserts the app name into the tips string as its format argument.
        binding.tvTips.text = String.format(
            resources.getString(com.norbelia.total.R.string.add_contact_tips),
            AppUtils.getAppName(this),
        )
        // Copies a fixed prefix, the app name followed by a problem label, so the user can paste
        // it as the start of a message.
        binding.copyDesc.setOnClickListener((View.OnClickListener {
            CopyTextUtils.copyTextToBoard(
                this,
                AppUtils.getAppName(this) + " 问题："
            )
            Toaster.show(com.norbelia.total.R.string.copy_success)
        }))
        binding.copyQQBtn.setOnClickListener((View.OnClickListener {
            // Copies the displayed text, which holds the QQ value only after the success callback
            // has set it.
            CopyTextUtils.copyTextToBoard(this, binding.tvQQContext.text.toString())
            Toaster.show(com.norbelia.total.R.string.copy_success)
        }))
        binding.copyEmail.setOnClickListener((View.OnClickListener {
            CopyTextUtils.copyTextToBoard(
                this,
                binding.tvEmilaContext.text.toString()
            )
            Toaster.show(com.norbelia.total.R.string.copy_success)
        }))
        binding.sendEmailBtn.setOnClickListener((View.OnClickListener {
            // The recipient comes from the email text view. The subject is the app name, a plus
            // sign, and then the feedback label.
            EmailUtils.sendEmail(
                this,
                binding.tvEmilaContext.text.toString(),
                AppUtils.getAppName(this) + "+" + resources.getString(com.norbelia.total.R.string.problem_feedback)
            )
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
