/*
 * Builds the order list screen as four tabs, one per order status, each backed by its own
 * OrderFragment in a ViewPager. The tab titles and the fragments are kept in two lists, and entry
 * i in one matches entry i in the other. onCreate inflates the binding before calling initData,
 * because initData reads the toolbar, tab layout and pager from it.
 */
package com.norbelia.total.activity.order

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.norbelia.total.R
import com.norbelia.total.adapter.fragment.OrderFragmentAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityListAgorderBinding
import com.norbelia.total.fragment.OrderFragment
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class AGOrderListActivity : Hilt_AGOrderListActivity() {
    lateinit var binding: ActivityListAgorderBinding

    private var tabs = mutableListOf<String>()
    /**
     * Filled in the same loop as the tab titles, so a fragment's position here equals its tab's
     * position.
     */
    private val tabFragmentList = mutableListOf<OrderFragment>()

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListAgorderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }

    private fun initData() {
        ToolbarUtils.setToolbar(this, R.string.my_order, binding.agToolbar)
        tabs = arrayOf(
            resources.getString(R.string.all),
            resources.getString(R.string.to_be_delivered),
            resources.getString(R.string.pending_receipt),
            resources.getString(R.string.completed)
        ).toMutableList()
        // The index is the tab position, so the "pending_receipt" tab at position 2 gets
        // OrderFragment.newInstance(2).
        tabs.forEachIndexed { index, name ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(name))
            tabFragmentList.add(OrderFragment.newInstance(index))
        }
        // With this behavior only the fragment on screen reaches the resumed state, and the other
        // pages stay at started.
        binding.viewPager.adapter = OrderFragmentAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            tabs.toMutableList(),
            tabFragmentList
        )
        // Passing false means the tabs are not rebuilt when the adapter's data set changes later.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)
    }
}
