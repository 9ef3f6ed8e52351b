package com.norbelia.total.country

/**
 * Told which country the user picked in the country picker.
 */
interface PickCountryCallback {
    fun onPick(country: Country)
}
