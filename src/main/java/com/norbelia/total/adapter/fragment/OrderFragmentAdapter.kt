/*
 * Supplies a ViewPager with a fixed list of OrderFragment pages and passes status on as the
 * FragmentPagerAdapter behavior flag. The page count comes from fragments and each title comes
 * from dataList at the same index, so dataList needs at least as many entries.
 */
package com.norbelia.total.adapter.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norbelia.total.fragment.OrderFragment

class OrderFragmentAdapter(var fragmentManager: FragmentManager, var status: Int, var dataList: List<String>, var fragments: List<OrderFragment>)
    : FragmentPagerAdapter(fragmentManager,status) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataList[position]
    }
}
