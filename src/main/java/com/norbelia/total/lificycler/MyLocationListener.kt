/*
 * Logs each location update it receives at error level under a fixed tag, and does nothing else.
 */
package com.norbelia.total.lificycler

import android.location.Location
import android.location.LocationListener
import android.util.Log

class MyLocationListener: LocationListener {

    private val TAG = "MyLocationListener"

    override fun onLocationChanged(location: Location) {
        Log.e(TAG, "onLocationChanged: $location")
    }

}
