package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's GeocodeResult (not served here); address-to-point search is never run. */
public class GeocodeResult {
}
