package com.amap.api.location;

/** Stand-in for the AMap location SDK's CoordinateConverter (not served here). */
public class CoordinateConverter {
    /**
     * Whether a point lies where AMap has map data: China and its surroundings, taken here as
     * China's bounding box (latitude 3.86 to 53.55, longitude 73.66 to 135.05).
     */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }
}
