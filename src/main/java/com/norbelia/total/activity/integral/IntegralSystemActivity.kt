/*
 * Shows a menu screen for points features, with each card opening another screen. onCreate sets a
 * white status bar and inflates the layout. It then runs initView, which hides the withdraw card,
 * followed by initData. initData hides the gift, shipping-address and order cards when
 * UmUtils.isYYB() is true and attaches a click handler to each card. It also decides whether a
 * banner ad is shown.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.databinding.ActivityIntegralSystemBinding
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.UmUtils

class IntegralSystemActivity : AGBaseActivity() {

    private val TAG = "IntegralSystemActivity"

    lateinit var binding: ActivityIntegralSystemBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        binding = ActivityIntegralSystemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView runs first, so the withdraw card is already hidden when its listener is
        // attached in initData.
        initView()
        initData()


    }


    private fun initView() {

        // Hidden in every case, so the withdraw handler set below cannot be reached while the card
        // stays gone.
        binding.cvAiWithDraw.visibility = View.GONE
    }

    private fun initData() {

        // When this holds, the three hidden cards keep their click handlers, but those handlers
        // cannot be reached.
        if (UmUtils.isYYB()) {
            binding.cvAiGift.visibility = View.GONE
            binding.cvAiShippingAddress.visibility = View.GONE
            binding.cvAiOrderList.visibility = View.GONE
        }

        // Tapping the top bar closes this screen rather than opening another.
        binding.llTop.setOnClickListener {
            finish()
        }

        binding.cvAiGift.setOnClickListener {
            startActivity(Intent(this, GiftExchangeActivity::class.java))
        }

        binding.cvAiPointsDetail.setOnClickListener {
            startActivity(Intent(this, IntegralDetailActivity::class.java))
        }

        binding.cvIntegral.setOnClickListener {
            startActivity(Intent(this, IntegralActivity::class.java))
        }


        binding.cvAiShippingAddress.setOnClickListener {
            startActivity(Intent(this, ReceiptListActivity::class.java))
        }


        binding.cvAiOrderList.setOnClickListener {
            startActivity(Intent(this, AGOrderListActivity::class.java))
        }

        binding.cvAiExchangeVip.setOnClickListener {
            AGPageUtils.openExchangeVip(this)
        }

        binding.cvAiWithDraw.setOnClickListener {
            AGPageUtils.openWithDraw(this)
        }

        // The ad card is shown only when AnGuoAds can be used and the special-ad check is false.
        // Otherwise the card is hidden and no banner is requested.
        if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial()){
            binding.cvAds.visibility = View.VISIBLE
            // The banner is placed in flAds, which sits inside cvAds, so it is only loaded after
            // that card has been made visible.
            AnGuoAds.bannerAd(this,binding.flAds,40)
        }else{
            binding.cvAds.visibility = View.GONE
        }

    }


}
