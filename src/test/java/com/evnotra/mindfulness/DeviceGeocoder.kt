package com.evnotra.mindfulness

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's geocoder in the location tests: it knows the addresses [answer] holds, whoever asks (every Geocoder the app makes). */
@Implements(Geocoder::class)
class DeviceGeocoder {
    companion object {
        var answer: List<Address> = emptyList()

        @JvmStatic @Implementation
        fun isPresent(): Boolean = true
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = answer
}
