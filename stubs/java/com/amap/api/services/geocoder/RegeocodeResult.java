// Stand-in for AMap search SDK (com.amap.api:search): not served by Maven Central; the answer to a reverse geocode query (the stand-in never makes one: the app asks only for geocodes).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery query;

    RegeocodeResult(RegeocodeQuery query) {
        this.query = query;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }
}
