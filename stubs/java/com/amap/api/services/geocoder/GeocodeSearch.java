// Stand-in for AMap search SDK (com.amap.api:search): not served by Maven Central; answers geocode queries on the main thread from the system property "amap.geocode" ("name=lat,lng" entries split by ';', matched against the query's place name; an entry without "name=" matches any), with an empty list and an error code when nothing matches.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** The setting the stand-in reads its places from. */
    public static final String GEOCODE_PROPERTY = "amap.geocode";
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NOT_FOUND = 1900; // any code but 1000 is a failure

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> found = find(query.getLocationName());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, found),
                            found.isEmpty() ? CODE_NOT_FOUND : CODE_SUCCESS);
                }
            }
        });
    }

    private static List<GeocodeAddress> find(String name) {
        List<GeocodeAddress> found = new ArrayList<>();
        String setting = System.getProperty(GEOCODE_PROPERTY);
        if (setting == null) {
            return found;
        }
        for (String entry : setting.split(";")) {
            String coordinates = entry;
            int eq = entry.indexOf('=');
            if (eq >= 0) {
                String entryName = entry.substring(0, eq).trim();
                if (name == null || !entryName.equals(name.trim())) {
                    continue;
                }
                coordinates = entry.substring(eq + 1);
            }
            String[] f = coordinates.split(",");
            try {
                found.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()))));
            } catch (RuntimeException e) {
                // A malformed entry is skipped.
            }
        }
        return found;
    }
}
