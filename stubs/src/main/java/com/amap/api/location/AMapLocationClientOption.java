package com.amap.api.location;

/** Stand-in for the AMap location SDK's client options (not served here). */
public class AMapLocationClientOption {
    private boolean onceLocation;

    /** Locate once per start instead of every interval. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
