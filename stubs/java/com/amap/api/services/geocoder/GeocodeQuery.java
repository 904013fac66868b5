// Stand-in for AMap search SDK (com.amap.api:search): not served by Maven Central; a place name (and city) to turn into coordinates.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
