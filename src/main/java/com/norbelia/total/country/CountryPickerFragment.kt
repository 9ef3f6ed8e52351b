/*
 * Builds the country list dialog: onViewCreated feeds Country.getAll into an AGCountryAdapter, and
 * the adapter's pick is forwarded to the callback given to newInstance before the dialog closes.
 */
package com.norbelia.total.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R

/**
 * A dialog listing the countries and their dialling codes (assets/code.json, ordered by pinyin);
 * a tap hands the country to the callback and closes the dialog.
 */
class CountryPickerFragment : DialogFragment() {

    /**
     * Held only as a field, not in the fragment arguments; if the system recreates the fragment,
     * callback is null and a pick just closes the dialog.
     */
    private var callback: PickCountryCallback? = null

    companion object {
        fun newInstance(callback: PickCountryCallback): CountryPickerFragment {
            val fragment = CountryPickerFragment()
            fragment.callback = callback
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_country_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setTitle(R.string.choose_country)
        var countries = Country.getAll()
        if (countries.isEmpty()) {
            // Opened before anyone loaded the list.
            Country.load(requireContext())
            // If the load still yields nothing, the adapter is given an empty list.
            countries = Country.getAll()
        }
        val adapter = AGCountryAdapter(requireContext())
        adapter.setItemHeight(48f)
        adapter.setCallback(object : PickCountryCallback {
            override fun onPick(country: Country) {
                callback?.onPick(country)
                // dismissAllowingStateLoss does not throw when the pick arrives after the
                // fragment's state has been saved.
                dismissAllowingStateLoss()
            }
        })
        adapter.setSelectedCountries(countries)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_country)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog window exists; the width fills the screen and the
        // height is 70% of it, so a 2400px-tall screen gives 1680px.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (resources.displayMetrics.heightPixels * 0.7).toInt()
        )
    }
}
