/*
 * Inflates a view binding with the constructor's inflater in onCreate and sets its root as the
 * content view.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class AGBaseBindingActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : AGBaseActivity() {

    private lateinit var _binding: VB

    val mBinding: VB
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading mBinding before this line throws, since _binding is lateinit.
        _binding = bindingInflater.invoke(layoutInflater)
        setContentView(mBinding.root)
    }

}
