/*
 * Unlike the AMap client, which keeps reporting at its interval unless told to locate once, this
 * stub answers a single time per startLocation whatever the option says, and the option only
 * decides whether started is cleared after that answer.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the AMap location client (not served here). It has no positioning of its own: on
 * startLocation it asks Android's LocationManager for the newest last-known position of the enabled
 * providers and answers once, on the main thread. Without a location permission it answers error
 * 12, without any position error 13; a position gets country, province and city from Android's
 * Geocoder when that knows the place (there is no city code).
 */
public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        main.post(() -> {
            if (!started) {
                return;
            }
            AMapLocation result = locate();
            if (option.isOnceLocation()) {
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(result);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        }
        if (newest == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no position available");
        }
        // The position is Android's own, passed on unconverted, whereas the AMap SDK reports its
        // positions in its GCJ-02 system inside China.
        AMapLocation location = new AMapLocation(newest);
        if (Geocoder.isPresent()) {
            try {
                @SuppressWarnings("deprecation")
                List<Address> found = new Geocoder(context).getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setCountry(a.getCountryName() == null ? "" : a.getCountryName());
                    location.setProvince(a.getAdminArea() == null ? "" : a.getAdminArea());
                    location.setCity(a.getLocality() == null ? "" : a.getLocality());
                }
            } catch (Exception e) {
                // no address: the fields stay empty
            }
        }
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
