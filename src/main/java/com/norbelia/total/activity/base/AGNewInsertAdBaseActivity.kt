/*
 * Shows an AnGuoAds insert ad on every onCreate after base setup, including recreation after a
 * language change.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import com.norbelia.total.ads.AnGuoAds

open class AGNewInsertAdBaseActivity : AGBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuoAds.insertAd(this)
    }


}
