/*
 * Stitching page that, like the album page, shows only BaseFragment's class-name view.
 */
package com.norbelia.camera.fragment

import com.norbelia.camera.base.BaseFragment

class PictrueStitchingFragment : BaseFragment() {

}
