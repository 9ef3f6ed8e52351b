/*
 * Album page that only inherits BaseFragment's view showing its class name.
 */
package com.norbelia.camera.fragment

import com.norbelia.camera.base.BaseFragment

class PhotoAlbumFragment : BaseFragment() {}
