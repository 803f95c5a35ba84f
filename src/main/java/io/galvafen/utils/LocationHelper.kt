/*
 * Wraps Android's LocationManager and Geocoder in a singleton that finds the device location and
 * turns it into a street address. init must run once with the Application before any lookup,
 * because it fills the lateinit context and a US-locale Geocoder. startLocate asks
 * getCurrentLocation for a fix. That method uses the most accurate cached location if one exists,
 * and otherwise requests one network-provider fix with a 10-second fallback. The fix is then
 * geocoded on the IO dispatcher, and the callback gets the first address, or null with an error
 * toast, on the main dispatcher.
 */
package io.galvafen.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import app.helper.ToastUtil
import com.ixvevex.app.dev.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.JvmStatic

class LocationHelper private constructor() {
    
    private lateinit var context: Application
    private lateinit var geocoder: Geocoder

    companion object {
        private lateinit var instance: LocationHelper

        @JvmStatic
        fun init(context: Application) {
            // A second init call throws instead of replacing the existing helper and its Geocoder.
            if (::instance.isInitialized) {
                throw IllegalStateException("Already initialized")
            }

            instance = LocationHelper()
            instance.initialize(context)
        }
    }

    private fun initialize(appContext: Application) {
        this.context = appContext
        geocoder = Geocoder(appContext, Locale.US)
    }

    private fun getLocationManager() = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @SuppressLint("MissingPermission")
    fun getBestLastKnownLocation(): Location? {
        val locationManager = getLocationManager()
        // Providers with no cached fix are skipped, so the result is null only when no provider
        // has one.
        val providers = locationManager.allProviders ?: return null
        var bestLocation: Location? = null
        for (provider in locationManager.allProviders) {
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            // Accuracy is an estimated radius in meters, so a lower value is better; given cached
            // fixes of 20 m and 5 m, the 5 m one is kept.
            if (bestLocation == null || bestLocation.accuracy > location.accuracy) {
                bestLocation = location
            }
        }
        return bestLocation
    }

    /**
     * The callback gets null after the error toast when no location is found, so callers need not
     * show their own error.
     */
    fun startLocate(scope: LifecycleCoroutineScope, callback: (Address?) -> Unit) {
        getCurrentLocation(scope) { location ->
            if (location == null) {
                ToastUtil.show(R.string.str_address_location_error)
                callback(null)
                return@getCurrentLocation
            }
            getLocationInfo(scope, location, callback)
        }
    }

    private fun getLocationInfo(scope: LifecycleCoroutineScope, location: Location, callback: (Address?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            try {
                // Only one result is requested because only the first address is passed on;
                // geocoding failures such as a missing network are caught below.
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)

                if (addresses == null || addresses.isEmpty()) {
                    // The error toast and the callback run on the main dispatcher, as a success does
                    scope.launch(Dispatchers.Main) {
                        ToastUtil.show(R.string.str_address_location_error)
                        callback(null)
                    }
                    return@launch
                }

                scope.launch(Dispatchers.Main) { callback(addresses[0]) }

            } catch (ex: Exception) {
                scope.launch(Dispatchers.Main) {
                    ToastUtil.show(R.string.str_address_location_error)
                    callback(null)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation(scope: LifecycleCoroutineScope, callback: (Location?) -> Unit) {
        // A cached fix answers at once, and no new location request is made.
        getBestLastKnownLocation()?.let { lastKnownLocation ->
            scope.launch(Dispatchers.Main) { callback(lastKnownLocation) }
            return
        }

        scope.launch {
            val locationManager = getLocationManager()
            // Only the first answer reaches the callback, so the fallback below does nothing after a fix.
            var answered = false
            val answer: (Location?) -> Unit = { if (!answered) { answered = true; callback(it) } }
            val listener = getLocationListener(scope, answer)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later, a one-shot request runs on the main executor and may
                // deliver null when no fix is found; the listener is then used only for removal.
                locationManager.getCurrentLocation(
                    LocationManager.NETWORK_PROVIDER,
                    null,
                    context.mainExecutor
                ) {
                    scope.launch(Dispatchers.Main) { answer(it) }
                }
            } else {
                // Before API 30, a single update goes to the listener on the main looper.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper())
            }

            // Fallback to last known location if a long period of time has passed
            runDelayed(10000L) {
                // After 10000 ms the cached fix is read again and offered through answer, which is
                // ignored if a real fix or null already arrived.
                val lastKnowLocation = getBestLastKnownLocation()
                scope.launch(Dispatchers.Main) {
                    if (lastKnowLocation == null) {
                        answer(null)
                    } else {
                        answer(lastKnowLocation)
                    }
                }
                // Dropping the listener stops a still-pending single update from arriving later.
                removeLocationUpdates(listener)
            }
        }
    }

    private fun getLocationListener(
        scope: LifecycleCoroutineScope,
        callback: (Location?) -> Unit
    ): LocationListener {
        return object : LocationListener {
            override fun onLocationChanged(location: Location) {
                scope.launch(Dispatchers.Main) { callback(location) }
                // The listener removes itself after its first fix, so it reports at most one
                // location.
                removeLocationUpdates(this)
            }

            override fun onProviderDisabled(provider: String) { // handle provider disabled
                // Through the answered guard, a disabled provider ends the lookup with null before
                // the fallback runs.
                scope.launch(Dispatchers.Main) { callback(null) }
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }
        }
    }

    private fun removeLocationUpdates(listener: LocationListener) {
        val locationManager = getLocationManager()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.removeNmeaListener(OnNmeaMessageListener { _, _ -> })
        }

        // This stops all updates registered for this listener.
        locationManager.removeUpdates(listener)
    }
}
