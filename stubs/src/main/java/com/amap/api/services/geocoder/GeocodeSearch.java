package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the AMap geocode search (not served here). A reverse geocode asks Android's own
 * Geocoder for the point's country, province (admin area) and city (locality) and answers on the
 * main thread with code 1000; when the Geocoder knows nothing the result holds no address.
 */
public class GeocodeSearch {
    /** Coordinates in AMap's (GCJ-02) system. */
    public static final String AMAP = "autonavi";
    /** Coordinates straight from GPS (WGS-84). */
    public static final String GPS = "gps";
    /** Result code of a search that ran. */
    public static final int CODE_SUCCESS = 1000;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                target.onRegeocodeSearched(new RegeocodeResult(query, lookUp(context, query.getPoint())), CODE_SUCCESS));
    }

    /** Android's Geocoder answer for a point as an address, or null when it has none. */
    private static RegeocodeAddress lookUp(Context context, LatLonPoint point) {
        if (point == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            @SuppressWarnings("deprecation")
            List<Address> found = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address a = found.get(0);
            RegeocodeAddress address = new RegeocodeAddress();
            address.setCountry(a.getCountryName() == null ? "" : a.getCountryName());
            address.setProvince(a.getAdminArea() == null ? "" : a.getAdminArea());
            address.setCity(a.getLocality() == null ? "" : a.getLocality());
            return address;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
