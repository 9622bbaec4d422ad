package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** Stand-in for the AMap 2D map SDK's AMapUtils (not served here). */
public final class AMapUtils {
    /** Mean Earth radius in metres. */
    private static final double EARTH_RADIUS_M = 6371008.8;

    private AMapUtils() {
    }

    /**
     * Great-circle (haversine) distance between two points, in metres; -1 when either is null.
     */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return -1f;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(Math.max(0.0, 1 - h)));
        return (float) (EARTH_RADIUS_M * c);
    }
}
