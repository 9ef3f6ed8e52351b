/*
 * Feeds a fragment pager: page count and tab titles come from the given title list, while getItem
 * builds a new fragment for each position the pager asks for.
 */
package com.norbelia.camera.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norbelia.camera.fragment.PhotoAlbumFragment
import com.norbelia.camera.fragment.PictrueStitchingFragment

private const val TAG = "HomeTabAdapter"

class HomeTabAdapter(fm: androidx.fragment.app.FragmentManager, private val list_title: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        Log.e(TAG, "getItem: $position")
        // Only position 2 gets the stitching page; 0, 1 and any other index get an album page.
        return when (position) {
            0 -> PhotoAlbumFragment()
            2 -> PictrueStitchingFragment()
            else -> PhotoAlbumFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list_title[position % list_title.size]
    }

    override fun getCount(): Int {
        return list_title.size
    }
}
