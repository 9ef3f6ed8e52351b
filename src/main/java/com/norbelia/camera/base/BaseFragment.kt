/*
 * Gives every subclass a default view: one centered red TextView built in code, with no layout
 * inflated.
 */
package com.norbelia.camera.base

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val textView = TextView(context)
        // javaClass is the runtime class, so each subclass shows its own simple name.
        textView.text = javaClass.simpleName;
        textView.setTextColor(Color.RED);
        textView.gravity = (Gravity.CENTER);
        return textView
    }

}
