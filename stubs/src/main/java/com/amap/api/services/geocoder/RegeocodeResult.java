package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's RegeocodeResult (not served here). */
public class RegeocodeResult {
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    /** The address found, or null when none was found. */
    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
